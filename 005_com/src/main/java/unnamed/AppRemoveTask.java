/*
 * Runs on its own thread to report that one package was removed. It finds that package's row among
 * the stored installed-app records and copies its version, name, signature hash, size and file
 * hash into an AppParameter, which CloudScanClient.reportUninstall sends. Only if that report
 * returns true is a list holding a record with just the package name passed to saveAppInfos. If no
 * row matches, the report still goes out with a fresh AppParameter whose fields were never set.
 * Any exception is caught and logged and never leaves the thread.
 */
package unnamed;

import android.content.Context;

import com.ali.money.shield.mssdk.bean.AppParameter;
import com.ali.money.shield.mssdk.bean.AppVirusScanInfo;
import com.ali.money.shield.mssdk.bean.Const;

import java.util.ArrayList;
import java.util.List;

public class AppRemoveTask extends Thread{

	Context context;
	String pkgName;
	final com.ali.money.shield.mssdk.d.a sdkHelper;

	public AppRemoveTask(com.ali.money.shield.mssdk.d.a sdkHelper, Context context, String pkgName) {
		this.sdkHelper = sdkHelper;
		this.context = context;
		this.pkgName = pkgName;

	}

	public void run(){
		super.run();

		try{
			long now = System.currentTimeMillis();
			AppParameter param = new AppParameter();
			List<AppVirusScanInfo> dbInfos = AppVirusDbHelper.getInstance(context).getAllInstalledApps();
			// Logs a size of 0 when the list is null; the null check below then returns.
			SdkLog.debug(TAG, "before app remove,table size:" + (dbInfos == null ? 0 : dbInfos.size()));

			if(dbInfos == null || dbInfos.isEmpty()){
				return;
			}

			for(int i = 0;i< dbInfos.size();i++){
				// The match ignores case, and the break below makes the first matching row the one
				// used.
				if(!dbInfos.get(i).pkgName.equalsIgnoreCase(pkgName)){
					continue;
				}
				param.version = dbInfos.get(i).verName;
				param.appName = dbInfos.get(i).appName;
				param.installTime = com.ali.money.shield.mssdk.d.a.a(sdkHelper, dbInfos.get(i).latestUpdateTime);
				param.certMd5 = dbInfos.get(i).sigMD5String;
				param.appName = dbInfos.get(i).appName;
				// Uses the time captured when run started, not the time the report is sent.
				param.uninstallTime = com.ali.money.shield.mssdk.d.a.a(sdkHelper, now);
				param.pkgName = pkgName;
				param.size = dbInfos.get(i).fileSize;
				param.data = dbInfos.get(i).fileMD5String;
				param.type = Const.ScanType.APK_HASH_MD5;
				break;
			}

			// Only pkgName is set on this record; every other field keeps its default value.
			List<AppVirusScanInfo> apkInfoList = new ArrayList<AppVirusScanInfo>();
			AppVirusScanInfo appVirusInfo = new AppVirusScanInfo();
			appVirusInfo.pkgName = pkgName;
			apkInfoList.add(appVirusInfo);

			CloudScanClient cloudClient = new CloudScanClient(context);
			if(cloudClient.reportUninstall(param)){
				AppVirusDbHelper.getInstance(context).saveAppInfos(apkInfoList);
				// The guard keeps the extra table query from running when debug logging is off.
				if(SdkLog.debugEnabled){
					SdkLog.debug(TAG, "after app remove,table size:" + AppVirusDbHelper.getInstance(context).getAllInstalledApps().size());
				}
			}
		}catch(Exception e){
			SdkLog.error(TAG, e.getLocalizedMessage());
		}
	}


	private static final String TAG = "MS-SDK";
}
