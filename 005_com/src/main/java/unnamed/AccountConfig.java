/*
 * Stores app settings in Android shared preferences for one account session. It uses PrefsHelper
 * when its useHelper flag is set, and otherwise a lazily opened private preferences file.
 * Per-account methods append the account ID to every key, while the "Common" methods use the key
 * unchanged, so both kinds share one store. syncConfig seeds default common settings first, then
 * fetches a JSON config on a pool thread at most once a day, or on every call in debug builds, and
 * copies each recognized field into the common settings. A splash image URL from that config is
 * downloaded once to the root path by cacheRemoteFile.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.lib.presenter.account.IIMConfig;
import com.alibaba.mobileim.utility.IMConstants;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.WXFileTools;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最终控制app相关的配置参数设置的类。 使用方法和SP类似，只多了accountId
 */
public class AccountConfig implements IIMConfig {

	private static final String TAG = AccountConfig.class.getSimpleName();

	/**
	 * Supplies the ID suffix for per-account keys, the server time for the splash check and the
	 * session handed to file downloads.
	 */
	private ImAccountSession account;

	/**
	 * Cached by getPrefs on first use and only consulted when PrefsHelper.useHelper is false.
	 */
	private SharedPreferences prefs;

	/**
	 * The session must be non-null, because every per-account key and the splash check in
	 * syncConfig call methods on it.
	 */
	AccountConfig(ImAccountSession account) {
		this.account = account;

	}

	/**
	 * The key is suffixed with the account ID: key "unread" with ID "42" is stored as "unread42".
	 * Each setter writes through commit(), which blocks until the write finishes; its boolean
	 * result is ignored.
	 */
	@Override
	public void setIntPrefs(Context context, String key, int value) {
		if (PrefsHelper.useHelper) {
			PrefsHelper.setIntPrefs(context, key + account.getID(), value);
		} else {
			SharedPreferences.Editor prefEditor = getPrefs(context).edit();
			prefEditor.putInt(key + account.getID(), value);
			prefEditor.commit();
		}
	}

	@Override
	public void setLongPrefs(Context context, String key, long value) {
		if (PrefsHelper.useHelper) {
			PrefsHelper.setLongPrefs(context, key + account.getID(), value);
		} else {
			SharedPreferences.Editor prefEditor = getPrefs(context).edit();
			prefEditor.putLong(key + account.getID(), value);
			prefEditor.commit();
		}
	}

	@Override
	public void setBooleanPrefs(Context context, String key, boolean value) {
		if (PrefsHelper.useHelper) {
			PrefsHelper.setBooleanPrefs(context, key + account.getID(), value);
		} else {
			SharedPreferences.Editor prefEditor = getPrefs(context).edit();
			prefEditor.putBoolean(key + account.getID(), value);
			prefEditor.commit();
		}

	}

	@Override
	public void setStringPrefs(Context context, String key, String value) {
		if (PrefsHelper.useHelper) {
			PrefsHelper.setStringPrefs(context, key + account.getID(), value);
		} else {
			SharedPreferences.Editor prefEditor = getPrefs(context).edit();
			prefEditor.putString(key + account.getID(), value);
			prefEditor.commit();
		}
	}

	/**
	 * Reads the same suffixed key the matching setter wrote, so values written under another
	 * account's ID are not seen; on the direct path defaultValue is returned when the key is
	 * absent.
	 */
	@Override
	public int getIntPrefs(Context context, String key, int defaultValue) {
		if (PrefsHelper.useHelper) {
			return PrefsHelper.getIntPrefs(context, key + account.getID(),
					defaultValue);
		} else {
			return getPrefs(context).getInt(key + account.getID(), defaultValue);
		}
	}

	@Override
	public long getLongPrefs(Context context, String key, long defaultValue) {
		if (PrefsHelper.useHelper) {
			return PrefsHelper.getLongPrefs(context, key + account.getID(),
					defaultValue);
		} else {
			return getPrefs(context).getLong(key + account.getID(),
					defaultValue);
		}
	}

	@Override
	public boolean getBooleanPrefs(Context context, String key,
			boolean defaultValue) {
		if (PrefsHelper.useHelper) {
			return PrefsHelper.getBooleanPrefs(context, key + account.getID(),
					defaultValue);
		} else {
			return getPrefs(context).getBoolean(key + account.getID(),
					defaultValue);
		}
	}

	/**
	 * 获取SharedPreferences
	 */
	private SharedPreferences getPrefs(Context context) {
		// The first Context passed opens the file, and later calls reuse it whatever context they
		// pass.
		if (prefs != null) {
			return prefs;
		} else {
			prefs = context.getSharedPreferences("ywPrefsTools",
					Context.MODE_PRIVATE);
			return prefs;
		}

	}

	@Override
	public String getStringPrefs(Context context, String key,
			String defaultValue) {
		if (PrefsHelper.useHelper) {
			return PrefsHelper.getStringPrefs(context, key + account.getID(),
					defaultValue);
		} else {
			return getPrefs(context).getString(key + account.getID(),
					defaultValue);
		}
	}

	/**
	 * Common setters skip the account suffix, so the value is shared by every account using this
	 * store; syncConfig writes all server settings through these.
	 */
	@Override
	public void setCommonIntPrefs(Context context, String key, int value) {
		if (PrefsHelper.useHelper) {
			PrefsHelper.setIntPrefs(context, key, value);
		} else {
			SharedPreferences.Editor prefEditor = getPrefs(context).edit();
			prefEditor.putInt(key, value);
			prefEditor.commit();
		}
	}

	@Override
	public void setCommonLongPrefs(Context context, String key, long value) {
		if (PrefsHelper.useHelper) {
			PrefsHelper.setLongPrefs(context, key, value);
		} else {
			SharedPreferences.Editor prefEditor = getPrefs(context).edit();
			prefEditor.putLong(key, value);
			prefEditor.commit();
		}
	}

	@Override
	public void setCommonBooleanPrefs(Context context, String key, boolean value) {
		if (PrefsHelper.useHelper) {
			PrefsHelper.setBooleanPrefs(context, key, value);
		} else {
			SharedPreferences.Editor prefEditor = getPrefs(context).edit();
			prefEditor.putBoolean(key, value);
			prefEditor.commit();
		}
	}

	@Override
	public void setCommonStringPrefs(Context context, String key, String value) {
		if (PrefsHelper.useHelper) {
			PrefsHelper.setStringPrefs(context, key, value);
		} else {
			SharedPreferences.Editor prefEditor = getPrefs(context).edit();
			prefEditor.putString(key, value);
			prefEditor.commit();
		}
	}

	/**
	 * Delegates with 0 as the default.
	 */
	@Override
	public int getCommonIntPrefs(Context context, String key) {
		return getCommonIntPrefs(context, key, 0);
	}

	@Override
	public int getCommonIntPrefs(Context context, String key, int defaultValue) {
		if (PrefsHelper.useHelper) {
			return PrefsHelper.getIntPrefs(context, key, defaultValue);
		} else {
			return getPrefs(context).getInt(key, defaultValue);
		}
	}

	/**
	 * On the direct path an absent key reads as 0, which syncConfig treats as never synced.
	 */
	@Override
	public long getCommonLongPrefs(Context context, String key) {
		if (PrefsHelper.useHelper) {
			return PrefsHelper.getLongPrefs(context, key);
		} else {
			return getPrefs(context).getLong(key, 0);
		}
	}

	@Override
	public boolean getCommonBooleanPrefs(Context context, String key) {
		if (PrefsHelper.useHelper) {
			return PrefsHelper.getBooleanPrefs(context, key);
		} else {
			return getPrefs(context).getBoolean(key, false);
		}
	}

	/**
	 * On the direct path a missing key yields "" rather than null, so the regex reads in
	 * syncConfig get empty strings on a fresh install.
	 */
	@Override
	public String getCommonStringPrefs(Context context, String key) {
		if (PrefsHelper.useHelper) {
			return PrefsHelper.getStringPrefs(context, key);
		} else {
			return getPrefs(context).getString(key, "");
		}
	}

	/**
	 * The context is captured by the fetch task and used after this method returns. The timestamp
	 * is written only after a successful download, so until then the defaults below are rewritten
	 * on every call.
	 */
	void syncConfig(final Context context) {
		String CONFIG_TIMESTAMP_KEY = "internal_config_timestamp";
		long timestamp = getCommonLongPrefs(context, CONFIG_TIMESTAMP_KEY);
		// 从未同步过时先写入默认配置
		if (timestamp == 0) {
			// This also happens on every call in apps whose ID makes the method return before
			// fetching, since they never store a timestamp.
			setCommonIntPrefs(context, "BroadcastReceiverMaxLimite", 30);
			setCommonIntPrefs(context, "PublicFeedsRequestPageSize", 10);
			setCommonIntPrefs(context, "PublicFeedsRequestTimeInterval", 1800);
			setCommonBooleanPrefs(context, "PublicAudioMsgEnable", false);
			setCommonBooleanPrefs(context, "PublicLocationMsgEnable", false);
			setCommonStringPrefs(context, "qrHost", "qr.chat.example");
			setCommonStringPrefs(context, "qrPublicAccountHost", "http://m.chat.example/channel/rgn/pub_account/");
			setCommonIntPrefs(context,"AutoGetRecentContactInterval",86400);
			setCommonIntPrefs(context, "DisableBindPhone", 0);
			setCommonIntPrefs(context, "StatusInMsgListInterval", 3600);
			setCommonIntPrefs(context, "StatusInChattingDlgInterval", 300);
			setCommonIntPrefs(context, "netCheckWhenLoginTimeOut", 1);
			setCommonStringPrefs(context, "ShareSignatureWhitelist", "9efc7d05b932f5f7dabe8ba243f45495,e24a952a4aff18c86f3c8b05ad04961f," +
					"3fc3f78fa2e0e99655f3a13e2bee7fe9,8ca618c94b2c45ea8e7a6424976d36aa");
		}
		// Builds the image domain cache from the stored regexes before any fetch, so cached rules
		// apply even when no fetch runs.
		CloudChatSyncUtil.initDomainCache(getCommonStringPrefs(context, "CdnImageUrlRegex"),
				getCommonStringPrefs(context, "TribeImageUrlRegex"),
				getCommonStringPrefs(context, "MobileImImageUrlRegex"));
		// 86,400,000 ms. Example: last sync at 1,000,000 and now 90,000,000 gives 89,000,000,
		// which exceeds a day, so a fetch starts; a timestamp of 0 always exceeds it.
		final long oneDayMsecs = 24 * 60 * 60 * 1000;
		if (IMChannel.DEBUG || System.currentTimeMillis() - timestamp > oneDayMsecs) {
			// Returns when the channel app ID is not 2, leaving the settings as they are.
			if(IMChannel.getAppId() != 2){
				LogUploader2.d(TAG, "appid not WANGXIN, dont getWXConfig");
				return;
			}
			WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
				@Override
				public void run() {
					// A null result skips everything, leaving the timestamp unchanged so the next
					// call retries.
					byte[] bytes = HttpClient2.getInstance().syncRequestResource(HttpClient2.getWxConfiURL());
					if (bytes != null) {
						// Stored before parsing, so a body that is not valid JSON still postpones
						// the next fetch by a day. new String(bytes) decodes with the platform
						// default charset.
						setCommonLongPrefs(context, "internal_config_timestamp", System.currentTimeMillis());
						String text = new String(bytes);
						if(IMChannel.DEBUG){
							LogUploader2.d(TAG, "asyncUpdateConfig:"+text);
						}
						// Each field is overwritten only when present; absent keys keep their
						// previous values. A wrong type throws JSONException, which stops all
						// later fields while earlier ones stay written.
						try {
							JSONObject object = new JSONObject(text);
							if (object.has("BroadcastReceiverMaxLimite")) {
								setCommonIntPrefs(context,"BroadcastReceiverMaxLimite",object.getInt("BroadcastReceiverMaxLimite"));
							}
							
							if (object.has("PublicFeedsRequestPageSize")) {
								setCommonIntPrefs(context,"PublicFeedsRequestPageSize",object.getInt("PublicFeedsRequestPageSize"));
							}
							if (object.has("PublicFeedsRequestTimeInterval")) {
								setCommonIntPrefs(context,"PublicFeedsRequestTimeInterval",object.getInt("PublicFeedsRequestTimeInterval"));
							}
							if (object.has("PublicAudioMsgEnable")) {
								setCommonBooleanPrefs(context,"PublicAudioMsgEnable",object.getBoolean("PublicAudioMsgEnable"));
							}
							if (object.has("PublicLocationMsgEnable")) {
								setCommonBooleanPrefs(context,"PublicLocationMsgEnable",object.getBoolean("PublicLocationMsgEnable"));
							}
							if (object.has("qrHost")) {
								setCommonStringPrefs(context,"qrHost",object.getString("qrHost"));
							}
							if (object.has("qrPublicAccountHost")) {
								setCommonStringPrefs(context,"qrPublicAccountHost",object.getString("qrPublicAccountHost"));
							}
							if (object.has("AutoGetRecentContactInterval")) {
								setCommonIntPrefs(context,"AutoGetRecentContactInterval",object.getInt("AutoGetRecentContactInterval"));
							}
							
							if (object.has("DisableBindPhone")) {
								setCommonIntPrefs(context, "DisableBindPhone", object.getInt("DisableBindPhone"));
							}
							
							if (object.has("StatusInMsgListInterval")) {
								setCommonIntPrefs(context, "StatusInMsgListInterval", object.getInt("StatusInMsgListInterval"));
							}
							
							if (object.has("StatusInChattingDlgInterval")) {
								setCommonIntPrefs(context, "StatusInChattingDlgInterval", object.getInt("StatusInChattingDlgInterval"));
							}
							
							if (object.has("netCheckWhenLoginTimeOut")) {
								setCommonIntPrefs(context, "netCheckWhenLoginTimeOut", object.getInt("netCheckWhenLoginTimeOut"));
							}
							
							if (object.has("ShareSignatureWhitelist")) {
								setCommonStringPrefs(context, "ShareSignatureWhitelist", object.getString("ShareSignatureWhitelist"));
							}

							// This flag and the activity times have no seeded default, so readers
							// get the common getters' defaults until a response supplies them.
							if(object.has("EnableChatHeadForAndroid")){
								setCommonIntPrefs(context,"EnableChatHeadForAndroid",object.getInt("EnableChatHeadForAndroid"));
							}

							if(object.has("ActivityStartTime")) {
								setCommonLongPrefs(context, "ActivityStartTime", object.getLong("ActivityStartTime"));
							}

							if(object.has("ActivityEndTime")){
								setCommonLongPrefs(context, "ActivityEndTime", object.getLong("ActivityEndTime"));
							}

							// Needs both keys. Example: server time 1,500 with ActivityEndTime
							// 2,000 stores and caches the URL; server time 2,500 clears the splash
							// to "". ActivityStartTime is not consulted here.
							if(object.has("ActivityEndTime") && object.has("ActivitySplashForAndroid")){
								if(account.getServerTime()<object.getLong("ActivityEndTime")){
									setCommonStringPrefs(context, "ActivitySplashForAndroid", object.getString("ActivitySplashForAndroid"));
									cacheRemoteFile(object.getString("ActivitySplashForAndroid"));
								}else{
									setCommonStringPrefs(context, "ActivitySplashForAndroid", "");
								}
							}

							// Absent regex keys pass "" to initDomainCache even when an earlier
							// response stored a value, unlike the startup call, which reads the
							// stored values.
							String cdnImg = "";
							String tribeImg = "";
							String mobImg = "";
							if(object.has("CdnImageUrlRegex")){
								cdnImg = object.getString("CdnImageUrlRegex");
								setCommonStringPrefs(context, "CdnImageUrlRegex", cdnImg);
							}
							if(object.has("TribeImageUrlRegex")){
								tribeImg = object.getString("TribeImageUrlRegex");
								setCommonStringPrefs(context, "TribeImageUrlRegex", tribeImg);
							}
							if(object.has("MobileImImageUrlRegex")){
								mobImg = object.getString("MobileImImageUrlRegex");
								setCommonStringPrefs(context, "MobileImImageUrlRegex", mobImg);
							}
							CloudChatSyncUtil.initDomainCache(cdnImg, tribeImg, mobImg);

							//快捷回复语更新时，保存版本号至config中去
							if (object.has("ShortcutPhraseTimestamp")) {
								setCommonIntPrefs(context,"ShortcutPhraseTimestamp",object.getInt("ShortcutPhraseTimestamp"));
							}

							//==== 全局的订制插件逻辑
							if(object.has("Hintcnplugin1")){
								// The URL is stored per account, and IfHintcnplugin1 is true only
								// when a non-empty URL differs from it. Example: stored "a",
								// response "b" stores "b" and sets true; the next fetch with "b"
								// sets false.
								String oldUrl = getStringPrefs(context,"Hintcnplugin1","");
								String newUrl = object.getString("Hintcnplugin1");
								if(oldUrl.equals(newUrl) || TextUtils.isEmpty(newUrl)){
									setBooleanPrefs(context,"IfHintcnplugin1",false);
								}else{
									setStringPrefs(context,"Hintcnplugin1",newUrl);
									setBooleanPrefs(context,"IfHintcnplugin1",true);
								}
							}else{
								// A missing key clears the flag but keeps the stored URL.
								setBooleanPrefs(context,"IfHintcnplugin1",false);
							}



						} catch (JSONException e) {
							// Parse failures are only printed; the timestamp already written still
							// delays the retry.
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	/**
	 * Skips invalid URLs, unmounted external storage and files already cached. Otherwise it
	 * downloads on a pool thread into IMConstants.rootPath, under a name that
	 * ProcessUtils.getMD5FileName derives from the URL, so the same URL maps to the same file.
	 */
	private void cacheRemoteFile(final String url){
		if(!URLUtil.isValidUrl(url)){
			return;
		}
		final String fileName = ProcessUtils.getMD5FileName(url);
		if(!android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			return;
		}
		File file = new File(IMConstants.rootPath, fileName);
		if(!file.exists()){
			WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
				@Override
				public void run() {
					byte[] bytes = HttpClient2.getInstance().downloadFile(account, url, null);
					// Null or empty downloads write nothing, so the file stays absent and a later
					// sync tries again.
					if (bytes != null && bytes.length > 0) {
						WXFileTools.writeFile(IMConstants.rootPath, fileName, bytes);
					}
				}
			});
		}
	}

	/**
	 * Removes the suffixed key from the helper store when useHelper is set, and from the direct
	 * preferences file in every case, unlike the other methods, which touch only one store.
	 */
	@Override
	public void removeKey(Context context, String key) {
		if(PrefsHelper.useHelper){
			PrefsHelper.removePrefs(context, key + account.getID());
		}
		SharedPreferences.Editor prefEditor = getPrefs(context).edit();
		prefEditor.remove(key + account.getID());
		prefEditor.commit();
	}
}
