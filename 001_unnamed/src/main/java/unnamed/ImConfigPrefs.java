/*
 * Stores settings in Android SharedPreferences or, when PrefsHelper.useHelper is set, through
 * PrefsHelper. Each accessor checks that flag on every call. Two key spaces exist: the IIMConfig
 * methods append account.getID() to the key, so key "x" with ID "42" becomes "x42", while the
 * Common methods use the bare key shared by all accounts. initDefaults seeds the common values on
 * first use, loads the domain cache and may schedule ConfigSyncTask. ConfigSyncTask writes back
 * through the setters here and calls cacheRemoteFile, which schedules a DownloadFileTask.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.webkit.URLUtil;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.lib.presenter.account.IIMConfig;
import com.alibaba.mobileim.utility.IMConstants;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;

import java.io.File;

public class ImConfigPrefs implements IIMConfig{
	static final String TAG = ImConfigPrefs.class.getSimpleName();
	/**
	 * Supplies the key suffix for the per-account methods. The background tasks also use it, for
	 * the server time and for downloads.
	 */
	ImAccountSession account;
	ImConfigPrefs(ImAccountSession account) {
		this.account = account;
	}
	/**
	 * Every setter in both families writes with commit, which blocks until the preference file is
	 * written.
	 */
	@Override
	public void setIntPrefs(Context context, String key, int value) {
		if(PrefsHelper.useHelper) {
			PrefsHelper.setIntPrefs(context, key + account.getID(), value);
		}else {
			SharedPreferences prefs = getPrefs(context);
			SharedPreferences.Editor e = prefs.edit();
			e.putInt(key + account.getID(), value);
			e.commit();
		}

	}
	@Override
	public void setLongPrefs(Context context, String key, long value) {
		if(PrefsHelper.useHelper) {
			PrefsHelper.setLongPrefs(context, key + account.getID(), value);
		}else {
			SharedPreferences prefs = getPrefs(context);
			SharedPreferences.Editor e = prefs.edit();
			e.putLong(key + account.getID(), value);
			e.commit();
		}
	}
	@Override
	public void setBooleanPrefs(Context context, String key, boolean value) {
		if(PrefsHelper.useHelper) {
			PrefsHelper.setBooleanPrefs(context, key + account.getID(), value);
		}else {
			SharedPreferences prefs = getPrefs(context);
			SharedPreferences.Editor e = prefs.edit();
			e.putBoolean(key + account.getID(), value);
			e.commit();
		}
	}

	@Override
	public void setStringPrefs(Context context, String key, String value) {
		if(PrefsHelper.useHelper) {
			PrefsHelper.setStringPrefs(context, key + account.getID(), value);
		}else {
			SharedPreferences prefs = getPrefs(context);
			SharedPreferences.Editor e = prefs.edit();
			e.putString(key + account.getID(), value);
			e.commit();
		}
	}

	@Override
	public int getIntPrefs(Context context, String key, int defaultValue) {
		return PrefsHelper.useHelper ? PrefsHelper.getIntPrefs(context, key + account.getID(), defaultValue)
				: getPrefs(context).getInt(key + account.getID(), defaultValue);
	}
	@Override
	public long getLongPrefs(Context context, String key, long defaultValue) {
		return PrefsHelper.useHelper ? PrefsHelper.getLongPrefs(context, key + account.getID(), defaultValue)
				: getPrefs(context).getLong(key + account.getID(), defaultValue);
	}
	@Override
	public boolean getBooleanPrefs(Context context, String key, boolean defaultValue) {
		return PrefsHelper.useHelper ? PrefsHelper.getBooleanPrefs(context, key + account.getID(), defaultValue)
				: getPrefs(context).getBoolean(key + account.getID(), defaultValue);
	}

	/**
	 * Cached after the first call to getPrefs. The Context passed on later calls is then ignored.
	 */
	private SharedPreferences prefs;
	/**
	 * Opens the private file "ywPrefsTools" only once. The check and the assignment are not
	 * synchronized, so two threads racing here may both open it; both get the same named file.
	 */
	private SharedPreferences getPrefs(Context context) {
		if(prefs != null) {
			return prefs;
		}else {
			prefs = context.getSharedPreferences(
					"ywPrefsTools", Context.MODE_PRIVATE);
			return prefs;
		}
	}

	@Override
	public String getStringPrefs(Context context, String key, String defaultValue) {
		return PrefsHelper.useHelper ? PrefsHelper.getStringPrefs(context, key + account.getID(), defaultValue)
				: getPrefs(context).getString(key + account.getID(), defaultValue);
	}

	public void setCommonIntPrefs(Context context, String key, int value) {
		if(PrefsHelper.useHelper) {
			PrefsHelper.setIntPrefs(context, key, value);
		}else {
			SharedPreferences prefs = getPrefs(context);
			SharedPreferences.Editor e = prefs.edit();
			e.putInt(key, value);
			e.commit();
		}

	}
	public void setCommonLongPrefs(Context context, String key, long value) {
		if(PrefsHelper.useHelper) {
			PrefsHelper.setLongPrefs(context, key, value);
		}else {
			SharedPreferences prefs = getPrefs(context);
			SharedPreferences.Editor e = prefs.edit();
			e.putLong(key, value);
			e.commit();
		}
	}
	public void setCommonBooleanPrefs(Context context, String key, boolean value) {
		if(PrefsHelper.useHelper) {
			PrefsHelper.setBooleanPrefs(context, key, value);
		}else {
			SharedPreferences prefs = getPrefs(context);
			SharedPreferences.Editor e = prefs.edit();
			e.putBoolean(key, value);
			e.commit();
		}
	}

	public void setCommonStringPrefs(Context context, String key, String value) {
		if(PrefsHelper.useHelper) {
			PrefsHelper.setStringPrefs(context, key, value);
		}else {
			SharedPreferences prefs = getPrefs(context);
			SharedPreferences.Editor e = prefs.edit();
			e.putString(key, value);
			e.commit();
		}
	}

	/**
	 * On the SharedPreferences path, a missing key yields 0. The other Common getters below
	 * default to 0L, false and "" on that path.
	 */
	public int getCommonIntPrefs(Context context, String key) {
		return getCommonIntPrefs(context, key, 0);
	}


	public int getCommonIntPrefs(Context context, String key, int defaultValue) {
		return PrefsHelper.useHelper ? PrefsHelper.getIntPrefs(context, key, defaultValue)
				: getPrefs(context).getInt(key, defaultValue);
	}
	public long getCommonLongPrefs(Context context, String key) {
		return PrefsHelper.useHelper ? PrefsHelper.getLongPrefs(context, key)
				: getPrefs(context).getLong(key, 0L);
	}
	public boolean getCommonBooleanPrefs(Context context, String key) {
		return PrefsHelper.useHelper ? PrefsHelper.getBooleanPrefs(context, key)
				: getPrefs(context).getBoolean(key, false);
	}
	public String getCommonStringPrefs(Context context, String key) {
		return PrefsHelper.useHelper ? PrefsHelper.getStringPrefs(context, key)
				: getPrefs(context).getString(key, "");
	}
	/**
	 * Seeds the defaults, loads the domain cache, and decides whether to sync. A stored timestamp
	 * of 0 means no response has ever been stored, and that is the only case that writes the
	 * defaults.
	 */
	void initDefaults(Context context) {
		long lastUpdateTime = getCommonLongPrefs(context, "internal_config_timestamp");
		// These defaults overwrite any existing common values, so they run only before the first
		// successful sync. The products 24*60*60, 60*60 and 5*60 give 86400, 3600 and 300.
		if (lastUpdateTime == 0) {
			setCommonIntPrefs(context, "BroadcastReceiverMaxLimite", 30);
			setCommonIntPrefs(context, "PublicFeedsRequestPageSize", 10);
			setCommonIntPrefs(context, "PublicFeedsRequestTimeInterval", 1800);
			setCommonBooleanPrefs(context, "PublicAudioMsgEnable", false);
			setCommonBooleanPrefs(context, "PublicLocationMsgEnable", false);
			String host = "qr.im.example";
			setCommonStringPrefs(context, "qrHost", host);
			String publicAccount = "http://m.shop.example/channel/rgn/pub_account/";
			setCommonStringPrefs(context, "qrPublicAccountHost", publicAccount);
			setCommonIntPrefs(
					context,
					"AutoGetRecentContactInterval",
					24 * 60 * 60);
			setCommonIntPrefs(context, "DisableBindPhone", 0);

			setCommonIntPrefs(
					context,
					"StatusInMsgListInterval",
					60 * 60);
			setCommonIntPrefs(
					context,
					"StatusInChattingDlgInterval",
					5 * 60);
			setCommonIntPrefs(context, "netCheckWhenLoginTimeOut", 1);

			//分享接口白名单
			setCommonStringPrefs(context, "ShareSignatureWhitelist", "9efc7d05b932f5f7dabe8ba243f45495,e24a952a4aff18c86f3c8b05ad04961f,3fc3f78fa2e0e99655f3a13e2bee7fe9,8ca618c94b2c45ea8e7a6424976d36aa");
		}
		// Run on every call, so the domain cache reflects whatever the last sync stored.
		String cdnResourceUrlRegex = getCommonStringPrefs(context, "CdnImageUrlRegex");
		String tribeResourceUrlRegex = getCommonStringPrefs(context, "TribeImageUrlRegex");
		String mobileImImageUrlRegex = getCommonStringPrefs(context, "MobileImImageUrlRegex");
		CloudChatSyncUtil.initDomainCache(cdnResourceUrlRegex, tribeResourceUrlRegex, mobileImImageUrlRegex);
		
		// 24 * 3600 * 1000 is 86,400,000 ms. With a timestamp of 0 the difference is always
		// larger, so a first run always qualifies, and IMChannel.a_3 forces a sync regardless of
		// age.
		if (IMChannel.a_3 || System.currentTimeMillis() - lastUpdateTime > 24 * 3600 * 1000) {
			
			int appid = IMChannel.getAppId();
			// Only an app ID of 2 schedules the sync. Any other ID just logs, and the else covers
			// only the single doAsyncRun statement.
			if(appid != 2)
			{
				LogUploader2.debug(TAG, "appid not WANGXIN, dont getWXConfig");
			}else
			WXThreadPoolMgr.getInstance().doAsyncRun(new ConfigSyncTask(this, context));
		}

	}
	/**
	 * Makes sure a remote file is cached locally. If the string is not a valid URL, or external
	 * storage is not mounted, it does nothing at all.
	 */
	void cacheRemoteFile(final String subPath) {
		if (!URLUtil.isValidUrl(subPath)) {
			return;
		}
		// The local name comes from ProcessUtils.getMD5FileName, so the same URL always maps to
		// the same file.
		String md5FileName = ProcessUtils.getMD5FileName(subPath);
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File file = new File(IMConstants.rootPath, md5FileName);
			// An existing file stops the download. Two calls made before the first download
			// finishes can both schedule one.
			if (!file.exists()) {
				WXThreadPoolMgr.getInstance().doAsyncRun(new DownloadFileTask(this, subPath, md5FileName));
			}
		}
	}

	/**
	 * When the helper is in use, the per-account key is removed from both stores, because the
	 * SharedPreferences removal below runs unconditionally.
	 */
	@Override
	public void removeKey(Context context, String key) {
		if(PrefsHelper.useHelper) {
			PrefsHelper.removePrefs(context, key + account.getID());
		}

		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor e = prefs.edit();
		e.remove(key + account.getID());
		e.commit();
	}
}
