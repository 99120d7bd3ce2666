/*
 * Fetches, validates, stores and applies patch packages through a shared singleton, keeping the
 * current patch state in default SharedPreferences. The fetcher supplies both the patch descriptor
 * and the package bytes, and HotPatchParser turns the descriptor into a HotPatchInfo whose type
 * picks between loading the stored patch, downloading a new one, or removing hooks and the stored
 * file. After a download, the path, main version, patch version, an enabled flag and a signature
 * keyed by the path are written, and startLocalPatch reads them back later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.openim.android.dexposed.XposedBridge;
import com.openim.updatecenter.hotpatch.DataFetcher;
import com.openim.updatecenter.hotpatch.UpdateStrategy;

import java.io.File;
import java.util.Map;
import java.util.Properties;

public class HotPatchPackageManager {

	private DataFetcher dataFetcher;
	private UpdateStrategy updateStrategy;

	public void setUpdateStrategy(UpdateStrategy strategy) {
		updateStrategy = strategy;
	}

	public static HotPatchPackageManager instance = new HotPatchPackageManager();

	public static HotPatchPackageManager getInstance() {
		return instance;
	}

	public void setDataFetcher(DataFetcher fetcher) {
		dataFetcher = fetcher;
	}

	/**
	 * Returns null when no fetcher is set, when the response is empty, or when the parser reports
	 * a nonzero error code; otherwise it returns the parsed info.
	 */
	public HotPatchInfo fetchHotPatchInfo(String url,
										  Map<String, String> customMap) {

		HotPatchInfo hpReuslt = null;
		byte[] bytes = null;
		if (dataFetcher != null) {
			bytes = dataFetcher.fetchData(url, customMap);
		}

		if (bytes != null && bytes.length > 0) {
			HotPatchParser parser = new HotPatchParser();
			int errcode = parser.unpackData(bytes);
			if (errcode == 0) {
				hpReuslt = parser.getHotPatchInfo();
				return hpReuslt;
			}
		}
		return hpReuslt;

	}

	public void downloadPatchFile(Context context, String url,
									 Map<String, String> customMap, String mainVersion) {
		// A null result also covers a missing fetcher, so in the branches below dataFetcher is
		// known to be non-null.
		HotPatchInfo hotpatchInfo =this.fetchHotPatchInfo(url, customMap);
		if(hotpatchInfo==null){
			Log.i("HotPatchPackageManager", "fetch url:"+url+" is empty! pls check!");
			return;
		}
		switch (hotpatchInfo.type) {
			// 跳过不处理
			case 0:
				startLocalPatchAsync(context, mainVersion);
				if(updateStrategy!=null){
					updateStrategy.setUpdateTime();
				}
				break;
			case 1:
				String patchUrl = hotpatchInfo.url;
				Log.i("HotPatchPackageManager", "begin download apk:"+patchUrl);
				byte[] fileBytes = dataFetcher.fetchData(patchUrl, null);

				if (fileBytes != null && fileBytes.length > 0) {
					String tempfile = "";

					// The file name is the current time in milliseconds, e.g. 12345 gives
					// "12345.apk" under the app's files directory.
					tempfile = String.valueOf(System.currentTimeMillis())
							+ ".apk";
					String packagePath = context.getFilesDir()
							.getAbsolutePath();

					FileUtils3.writeFile(packagePath,
							tempfile, fileBytes);
					String filePath = packagePath + File.separator
							+ tempfile;
					Log.d("HotPatchPackageManager", "onDownloadFinsh+" + filePath);
					String signature = hotpatchInfo.signature;
					// The written file is checked against the signature from the descriptor before
					// it is loaded or recorded. If the check fails, the file is deleted.
					if (HotPatchUtils.isValidPatch(context, filePath,
							signature)) {
						Log.i("HotPatchPackageManager", "download and valid package:"+ filePath+
								" is success!");
						boolean patchSuccess = this.loadPatch(context,
								filePath);
						// The old patch is deleted before the preferences are rewritten, so
						// getStoredPatchPath still returns the previous path and not the new
						// file's path.
						if (patchSuccess) {
							Log.i("HotPatchPackageManager", "delete old file");
							deleteStoredPatch(context);
						}
						SharedPreferences activity = PreferenceManager
								.getDefaultSharedPreferences(context);
						SharedPreferences.Editor editor = activity.edit();
						editor.putString("im_package_path", filePath);
						editor.putString("im_package_main_version",
								mainVersion);
						editor.putInt("im_package_patch_version",
								hotpatchInfo.patchVersion);
						// The enabled flag records whether this load worked. If it failed, a later
						// startLocalPatch unhooks and returns false instead of reloading the
						// patch.
						editor.putBoolean("openim_use_support", patchSuccess);
						// The signature is keyed by the file path itself, which is how
						// getValidLocalPatch finds it later.
						editor.putString(filePath, signature);
						editor.commit();
						if(updateStrategy!=null){
							updateStrategy.setUpdateTime();
						}
					} else {
						Log.i("HotPatchPackageManager", "package valid fails for apk:"+filePath+" delete file");
						this.deletePatchFile(context,
								filePath);
					}
				}
				break;
			// 卸载补丁
			case 2:
				// Removes all hooks first, then deletes the file at the stored path. The
				// preference entries are left unchanged.
				XposedBridge.unhookAllMethods();
				deleteStoredPatch(context);
				if(updateStrategy!=null){
					updateStrategy.setUpdateTime();
				}
				break;
			default:
				startLocalPatchAsync(context, mainVersion);
				break;
		}

	}

	private String getValidLocalPatch(Context context) {

		SharedPreferences activity = PreferenceManager
				.getDefaultSharedPreferences(context);
		String fileUrl = getStoredPatchPath(context);
		String signature = activity.getString(fileUrl, "");
		// Returns null whenever HotPatchUtils rejects the path and signature pair, so callers
		// treat that the same as having no stored patch.
		if (!HotPatchUtils.isValidPatch(context, fileUrl, signature)) {
			fileUrl = null;
		}
		return fileUrl;
	}

	private void deleteStoredPatch(Context context) {
		String patchPath = getStoredPatchPath(context);
		deletePatchFile(context, patchPath);
	}

	private void deletePatchFile(Context context, String patchPath) {
		if (!TextUtils.isEmpty(patchPath)) {
			File storedPatchfile = new File(patchPath);
			if (storedPatchfile.isFile() && storedPatchfile.exists()) {
				storedPatchfile.delete();
				Log.d("HotPatchPackageManager", "deleteHotPatchFile "
						+ patchPath);
			}
		}
	}

	private void startLocalPatchAsync(final Context context, final String mainVersion) {
		// 不能在UI线程执行
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					startLocalPatch(context, mainVersion);
				}
			}).start();
		} else {
			startLocalPatch(context, mainVersion);
		}

	}

	private boolean startLocalPatch(Context context, String mainVersion) {

		Log.d("HotPatchPackageManager", "startLocalHotPatch!");
		boolean patchSuccess = false;
		if (!DeviceSupport.isDeviceSupport(context)) {
			return patchSuccess;
		}
		SharedPreferences activity = PreferenceManager
				.getDefaultSharedPreferences(context);
		// 先看对应pathchversion是否启用了patch，没有启用不启动本地已存在的patch
		boolean isUse = activity.getBoolean("openim_use_support",
				true);
		if (!isUse) {
			XposedBridge.unhookAllMethods();
			return false;// 如果使用原生class则return false
		}
		// 检查本地版本是否变化了，如果升级了则删除本地补丁包
		String localVersion = activity.getString(
				"im_package_main_version", "");
		// A changed main version, e.g. stored "1.0" versus current "1.1", deletes the stored patch
		// and returns false, which makes startHotPatch download a new one. mainVersion must be
		// non-null here.
		if (!mainVersion.equals(localVersion)) {
			deleteStoredPatch(context);
			return false;
		}

		String fileUrl = getValidLocalPatch(context);

		if (TextUtils.isEmpty(fileUrl)) {
			Log.d("HotPatchPackageManager", "not find LocalHotPatch!");
		} else {
			patchSuccess = this.loadPatch(context, fileUrl);
			// The load result overwrites the enabled flag, so one failed load disables local
			// patching until a later successful download sets the flag back to true.
			SharedPreferences.Editor editor = activity.edit();
			editor.putBoolean("openim_use_support", patchSuccess);
			editor.commit();


		}
		return patchSuccess;
	}

	private String getStoredPatchPath(Context context) {
		SharedPreferences activity = PreferenceManager
				.getDefaultSharedPreferences(context);
		String fileUrl = activity.getString("im_package_path", "");
		return fileUrl;
	}

	public boolean loadPatch(Context context, String fileUrl) {
		Log.d("HotPatchPackageManager", "loadPatch+" + fileUrl);
		XposedBridge.unhookAllMethods();
		LoadResult result = PatchLoader.load(context, fileUrl, null);
		if (result.isSuccess()) {
			Log.d("HotPatchPackageManager", "patch success!");
			SharedPreferences data = PreferenceManager
					.getDefaultSharedPreferences(context);
			String patchVersionName = "";
			String mainVersionName = "";
			int patchVersionCode = data.getInt(
					"im_package_patch_version", 0);
			patchVersionName = String.valueOf(patchVersionCode);
			mainVersionName = data.getString(
					"im_package_main_version", "");
			Properties properties = new Properties();
			properties.setProperty("mainVersion", mainVersionName);
			properties.setProperty("patchVersion", patchVersionName);
			properties.setProperty("time",
					String.valueOf(System.currentTimeMillis()));

		} else {
			Log.d("HotPatchPackageManager", "patch error is "+result.getErrorInfo());

		}

		return result.isSuccess();

	}

	public void startHotPatch(final Context context, final String url,
							  final Map<String, String> customMap, final String mainVersion) {
		new Thread(new Runnable() {

			public void run() {
				// Runs on its own thread and calls startLocalPatch directly rather than the async
				// variant. It falls back to a download only when no stored patch was loaded.
				boolean ret = startLocalPatch(context, mainVersion);
				if (!ret) {
					downloadPatchFile(context, url, customMap, mainVersion);
				}
			}
		})
				.start();
	}

	public void queryNewHotpatch(final Context context, final String url,
								 final Map<String, String> customMap, final String mainVersion) {
		// Without an update strategy, this method never downloads anything.
		if(updateStrategy!=null&&updateStrategy.needUpdate()){
			new Thread(new Runnable() {
				public void run() {
					downloadPatchFile(context, url, customMap, mainVersion);
				}
			})
					.start();
		}

	}

}
