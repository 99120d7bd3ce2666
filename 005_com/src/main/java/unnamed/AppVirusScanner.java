/*
 * Runs a cloud virus check over a map of app records keyed by package name and returns the records
 * reported as infected. scanApps turns each record into an AppInfo request entry and sends the
 * batch through CloudScanClient. It then writes each verdict back into the caller's record through
 * applyVirusInfo and saves the updated map with ClientInfoFactory.saveScanInfo. If anything in the
 * cloud step throws, errorCode is set and the records already marked isVirus before the call are
 * returned instead. A non-empty map passed in is cleared on every path before returning, so the
 * caller cannot read it afterwards.
 */
package unnamed;

import android.content.Context;

import com.ali.money.shield.mssdk.bean.AppInfo;
import com.ali.money.shield.mssdk.bean.AppVirusScanInfo;
import com.ali.money.shield.mssdk.bean.Const.ScanType;
import com.ali.money.shield.mssdk.bean.VirusInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppVirusScanner {
	private Context context;
	/**
	 * Reset to 0 at the start of each scanApps call and set to -4 when the cloud step throws.
	 */
	private int errorCode = 0;

	/**
	 * Copies the virus fields of vi onto the given record in place and returns that same object; a
	 * null vi leaves the record untouched. genuinePkgName is copied only when the type is 9.
	 */
	private AppVirusScanInfo applyVirusInfo(AppVirusScanInfo mAppVirusInfo,
			VirusInfo vi) {
		if (vi != null) {
			mAppVirusInfo.virusLevel = vi.level;
			mAppVirusInfo.virusType = vi.type;
			mAppVirusInfo.virusName = vi.name;
			mAppVirusInfo.virusDesc = vi.desc;
			mAppVirusInfo.isCtu = vi.isCTU;
			if (9 == vi.type) {
				mAppVirusInfo.genuinePkgName = vi.genuinePkgName;
			}
		}
		return mAppVirusInfo;
	}

	public AppVirusScanner(Context context) {
		this.context = context;
	}

	/**
	 * @return detected virus entries, or null if the given map is null or empty
	 */
	public List<AppVirusScanInfo> scanApps(Map<String, AppVirusScanInfo> infoList) {
		SdkLog.info("MS-SDK", "start doScan");

		errorCode = 0;
		List<AppVirusScanInfo> virusList = null;

		if (infoList != null && !infoList.isEmpty()) {
			// apps already flagged as virus, kept if the cloud scan fails
			List<AppVirusScanInfo> localSkipList = new ArrayList<AppVirusScanInfo>();

			List<AppVirusScanInfo> cloudScanResult = null;
			virusList = new ArrayList<AppVirusScanInfo>();

			List<AppInfo> appInfos = new ArrayList<AppInfo>();
			for (Map.Entry<String, AppVirusScanInfo> entry : infoList.entrySet()) {
				AppVirusScanInfo ai = entry.getValue();
				// Records already flagged are still sent to the cloud; they are only remembered
				// here so they can be reported if the cloud step fails.
				if (ai.isVirus) {
					localSkipList.add(ai);
					SdkLog.info("MS-SDK", "Skip " + ai.pkgName
							+ " check, info: " + ai.toString());
				}

				AppInfo appInfo = new AppInfo();
				appInfo.apkmd5 = ai.fileMD5String;
				appInfo.pkgname = ai.pkgName;
				appInfo.appname = ai.appName;
				appInfo.certmd5 = ai.sigMD5String;
				appInfo.size = ai.fileSize;
				appInfo.installtime = ClientInfoFactory
						.formatInstallTime(ai.latestUpdateTime);
				appInfo.vername = ai.verName;

				appInfos.add(appInfo);
			}
			SdkLog.info("MS-SDK", "TestData, ========= start scan app list =========");
			for (AppInfo info : appInfos) {
				SdkLog.info("MS-SDK", "TestData, packagename: "
						+ info.pkgname + ", appname: " + info.appname);
			}
			SdkLog.info("MS-SDK", "TestData, ========= end scan app list =========");

			try {

				// cloud scan
				long startTime = System.currentTimeMillis();
				SdkLog.info("MS-SDK", "===========start cloud scan===========");
				CloudScanClient cloudScanClient = new CloudScanClient(context);
				cloudScanResult = cloudScanClient
						.cloudScan(cloudScanClient.buildScanRequest(
								ScanType.APK_HASH_MD5, appInfos));

				long endTime = System.currentTimeMillis();
				SdkLog.info("MS-SDK", "TestData, cloud scan cost: "
						+ (endTime - startTime));

				if (cloudScanResult == null) {
					SdkLog.error("MS-SDK", "cloudScan return null value");
					// Throwing here sends a null response down the same catch path as any other
					// failure, so the previously flagged apps are still returned.
					throw new NullPointerException("");
				}

				String flag;
				AppVirusScanInfo info;
				for (AppVirusScanInfo appInfo : cloudScanResult) {

					flag = appInfo.pkgName;

					// Cloud results are matched back to the caller's records by package name; a
					// result naming a package that is not in the map is logged and skipped.
					info = infoList.get(flag);
					if (info == null) {
						SdkLog.info("MS-SDK",
								"Cannot find app from cloud scan, flag: "
										+ flag);
						continue;
					}

					if (appInfo.isVirus) {
						VirusInfo virusInfo = new VirusInfo();
						virusInfo.desc = appInfo.virusDesc;
						virusInfo.level = appInfo.virusLevel;
						virusInfo.name = appInfo.virusName;
						virusInfo.type = appInfo.virusType;
						virusInfo.isCTU = appInfo.isCtu;
						virusInfo.genuinePkgName = appInfo.genuinePkgName;
						// applyVirusInfo returns the record it was given, and info is already
						// known to be non-null here, so the record is always added.
						info = applyVirusInfo(info, virusInfo);
						if (info != null) {
							info.isVirus = true;
							virusList.add(info);
						}
					} else {
						info.isVirus = false;
					}

					// checkTime is stamped for clean and infected verdicts alike, and the record
					// is stored back under the same key before the map is saved.
					info.checkTime = System.currentTimeMillis();
					infoList.put(flag, info);
				}

				ClientInfoFactory.saveScanInfo(context, infoList);

				AppVirusDbHelper.getInstance(context).close();
			} catch (Throwable e) {
				// cloud scan failed
				errorCode = -4;
				SdkLog.error("MS-SDK", "cloudScan Error");
				// virusList may already hold records added before the throw. The contains check
				// keeps a record that was both flagged earlier and already added from appearing
				// twice.
				if (localSkipList.size() > 0) {
					for (AppVirusScanInfo skipped : localSkipList) {
						if (!virusList.contains(skipped)) {
							virusList.add(skipped);
						}
					}
				}
			} finally {

				for (AppVirusScanInfo ai : virusList) {
					SdkLog.info("MS-SDK", "TestData, scan result: "
							+ ai.toString());
				}

				// This empties the caller's own map, along with the request and response lists.
				if (infoList != null) {
					infoList.clear();
				}
				if (cloudScanResult != null) {
					cloudScanResult.clear();
				}
				if (appInfos != null) {
					appInfos.clear();
				}
			}
		}

		return virusList;
	}
}
