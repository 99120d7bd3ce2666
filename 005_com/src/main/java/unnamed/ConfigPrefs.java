/*
 * Stores per-account and app-wide settings behind the IIMConfig interface. When
 * PrefsHelper.useHelper is set, every read and write goes to PrefsHelper; otherwise it goes to a
 * lazily opened private SharedPreferences file. Per-account methods append the account's ID to
 * each key, while the Common methods use the key as given, so both kinds share one key space.
 * updateConfig seeds defaults on first run, hands the stored image URL patterns to
 * CloudChatSyncUtil, and, unless the last successful fetch was under a day ago, downloads a JSON
 * config on a worker thread and copies its known fields into the settings. Splash images named in
 * that config are downloaded to external storage in the background.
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

public class ConfigPrefs implements IIMConfig {
    private static final String TAG = ConfigPrefs.class.getSimpleName();
    /**
     * Opened by the first getPrefs call and reused from then on, whatever Context later calls
     * pass.
     */
    private SharedPreferences prefs;
    /**
     * Supplies the ID suffix for per-account keys and the server time used to decide whether a
     * splash campaign has ended.
     */
    private ImAccountSession account;

    ConfigPrefs(ImAccountSession account) {
        this.account = account;
    }

    /**
     * The key is stored with the account ID appended, so key "size" with ID "u1" becomes "sizeu1".
     * The local path uses commit, so the value is written to disk before this returns.
     */
    @Override
    public void setIntPrefs(Context ctx, String key, int value) {
        if (PrefsHelper.useHelper) {
            PrefsHelper.setIntPrefs(ctx, key + account.getID(), value);
        } else {
            SharedPreferences.Editor e;
            e = getPrefs(ctx).edit();
            e.putInt(key + account.getID(), value);
            e.commit();
        }
    }

    @Override
    public void setLongPrefs(Context ctx, String key, long value) {
        if (PrefsHelper.useHelper) {
            PrefsHelper.setLongPrefs(ctx, key + account.getID(), value);
        } else {
            SharedPreferences.Editor e;
            e = getPrefs(ctx).edit();
            e.putLong(key + account.getID(), value);
            e.commit();
        }
    }

    @Override
    public void setBooleanPrefs(Context ctx, String key, boolean value) {
        if (PrefsHelper.useHelper) {
            PrefsHelper.setBooleanPrefs(ctx, key + account.getID(), value);
        } else {
            SharedPreferences.Editor e;
            e = getPrefs(ctx).edit();
            e.putBoolean(key + account.getID(), value);
            e.commit();
        }
    }

    @Override
    public void setStringPrefs(Context ctx, String key, String value) {
        if (PrefsHelper.useHelper) {
            PrefsHelper.setStringPrefs(ctx, key + account.getID(), value);
        } else {
            SharedPreferences.Editor e;
            e = getPrefs(ctx).edit();
            e.putString(key + account.getID(), value);
            e.commit();
        }
    }

    /**
     * Reads the same suffixed key that the setters write, and returns defValue when the key is
     * absent.
     */
    @Override
    public int getIntPrefs(Context ctx, String key, int defValue) {
        return PrefsHelper.useHelper ? PrefsHelper.getIntPrefs(ctx, key + account.getID(), defValue) : getPrefs(ctx).getInt(key + account.getID(), defValue);
    }

    @Override
    public long getLongPrefs(Context ctx, String key, long defValue) {
        return PrefsHelper.useHelper ? PrefsHelper.getLongPrefs(ctx, key + account.getID(), defValue) : getPrefs(ctx).getLong(key + account.getID(), defValue);
    }

    @Override
    public boolean getBooleanPrefs(Context ctx, String key, boolean defValue) {
        return PrefsHelper.useHelper ? PrefsHelper.getBooleanPrefs(ctx, key + account.getID(), defValue) : getPrefs(ctx).getBoolean(key + account.getID(), defValue);
    }

    @Override
    public String getStringPrefs(Context ctx, String key, String defValue) {
        return PrefsHelper.useHelper ? PrefsHelper.getStringPrefs(ctx, key + account.getID(), defValue) : getPrefs(ctx).getString(key + account.getID(), defValue);
    }

    /**
     * Unlike setIntPrefs, the key gets no suffix, so the value is shared by every account that
     * uses this preferences file.
     */
    @Override
    public void setCommonIntPrefs(Context ctx, String key, int value) {
        if (PrefsHelper.useHelper) {
            PrefsHelper.setIntPrefs(ctx, key, value);
        } else {
            SharedPreferences.Editor e;
            e = getPrefs(ctx).edit();
            e.putInt(key, value);
            e.commit();
        }
    }

    @Override
    public void setCommonLongPrefs(Context ctx, String key, long value) {
        if (PrefsHelper.useHelper) {
            PrefsHelper.setLongPrefs(ctx, key, value);
        } else {
            SharedPreferences.Editor e;
            e = getPrefs(ctx).edit();
            e.putLong(key, value);
            e.commit();
        }
    }

    @Override
    public void setCommonBooleanPrefs(Context ctx, String key, boolean value) {
        if (PrefsHelper.useHelper) {
            PrefsHelper.setBooleanPrefs(ctx, key, value);
        } else {
            SharedPreferences.Editor e;
            e = getPrefs(ctx).edit();
            e.putBoolean(key, value);
            e.commit();
        }
    }

    @Override
    public void setCommonStringPrefs(Context ctx, String key, String value) {
        if (PrefsHelper.useHelper) {
            PrefsHelper.setStringPrefs(ctx, key, value);
        } else {
            SharedPreferences.Editor e;
            e = getPrefs(ctx).edit();
            e.putString(key, value);
            e.commit();
        }
    }

    /**
     * Falls back to 0 when the key is missing.
     */
    @Override
    public int getCommonIntPrefs(Context ctx, String key) {
        return getCommonIntPrefs(ctx, key, 0);
    }

    @Override
    public int getCommonIntPrefs(Context ctx, String key, int defValue) {
        return PrefsHelper.useHelper ? PrefsHelper.getIntPrefs(ctx, key, defValue) : getPrefs(ctx).getInt(key, defValue);
    }

    /**
     * In the local path a missing key reads as 0, and updateConfig treats that as "never fetched".
     * The PrefsHelper path is called without a default.
     */
    @Override
    public long getCommonLongPrefs(Context ctx, String key) {
        return PrefsHelper.useHelper ? PrefsHelper.getLongPrefs(ctx, key) : getPrefs(ctx).getLong(key, 0);
    }

    @Override
    public boolean getCommonBooleanPrefs(Context ctx, String key) {
        return PrefsHelper.useHelper ? PrefsHelper.getBooleanPrefs(ctx, key) : getPrefs(ctx).getBoolean(key, false);
    }

    /**
     * In the local path a missing key reads as "", which updateConfig passes on to the domain
     * cache.
     */
    @Override
    public String getCommonStringPrefs(Context ctx, String key) {
        return PrefsHelper.useHelper ? PrefsHelper.getStringPrefs(ctx, key) : getPrefs(ctx).getString(key, "");
    }

    /**
     * Only the account-suffixed key is deleted. The local file entry is removed even when
     * PrefsHelper is in use, so the key is dropped from both stores.
     */
    @Override
    public void removeKey(Context ctx, String key) {
        if (PrefsHelper.useHelper) {
            PrefsHelper.removePrefs(ctx, key + account.getID());
        }
        SharedPreferences.Editor e;
        e = getPrefs(ctx).edit();
        e.remove(key + account.getID());
        e.commit();
    }

    /**
     * The first Context's preferences are cached here. Later calls ignore their ctx argument once
     * the field is set.
     */
    private SharedPreferences getPrefs(Context ctx) {
        return this.prefs != null ? this.prefs : (this.prefs = ctx.getSharedPreferences("ywPrefsTools", Context.MODE_PRIVATE));
    }

    /**
     * Must be given a Context that stays usable after return, because the background fetch keeps
     * using it for every write.
     */
    void updateConfig(final Context context) {
        long timeStamp = getCommonLongPrefs(context, "internal_config_timestamp");
        // A zero timestamp means no fetch has succeeded yet, so hard-coded defaults are written
        // first. Settings are then readable before the network answers. Later fetches overwrite
        // only the fields they contain.
        if (timeStamp == 0) {
            setCommonIntPrefs(context, "BroadcastReceiverMaxLimite", 30);
            setCommonIntPrefs(context, "PublicFeedsRequestPageSize", 10);
            setCommonIntPrefs(context, "PublicFeedsRequestTimeInterval", 30 * 60);//半小时
            setCommonBooleanPrefs(context, "PublicAudioMsgEnable", false);
            setCommonBooleanPrefs(context, "PublicLocationMsgEnable", false);
            setCommonStringPrefs(context, "qrHost", "qr.chat.example");
            setCommonStringPrefs(context, "qrPublicAccountHost", "http://m.shop.example/channel/rgn/pub_account/");
            setCommonIntPrefs(context, "AutoGetRecentContactInterval", 24 * 60 * 60);//24小时
            setCommonIntPrefs(context, "DisableBindPhone", 0);
            setCommonIntPrefs(context, "StatusInMsgListInterval", 60 * 60);
            setCommonIntPrefs(context, "StatusInChattingDlgInterval", 5 * 60);
            setCommonIntPrefs(context, "netCheckWhenLoginTimeOut", 1);//是否登录超时自动打开net check
            setCommonStringPrefs(context, "ShareSignatureWhitelist", "9efc7d05b932f5f7dabe8ba243f45495,e24a952a4aff18c86f3c8b05ad04961f,3fc3f78fa2e0e99655f3a13e2bee7fe9,8ca618c94b2c45ea8e7a6424976d36aa");
        }
        // The stored patterns are applied before the throttle check. This way the domain cache is
        // set up even when no fetch happens on this call.
        String cdnUrlRegex = getCommonStringPrefs(context, "CdnImageUrlRegex");
        String tribeUrlRegex = getCommonStringPrefs(context, "TribeImageUrlRegex");
        String mImUrlRegex = getCommonStringPrefs(context, "MobileImImageUrlRegex");
        CloudChatSyncUtil.initDomainCache(cdnUrlRegex, tribeUrlRegex, mImUrlRegex);

        //每隔24小时更新一次
        if (!IMChannel.a_4 && System.currentTimeMillis() - timeStamp <= 86400 * 1000) {
            return;
        }

        // Only app ID 2 goes on to fetch. Other apps stop here, after defaults and domain patterns
        // are applied.
        if (IMChannel.getAppId() != 2) {
            Logger2.d(TAG, "appid not WANGXIN, dont getWXConfig");
            return;
        }

        WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
            @Override
            public void run() {
                byte[] result = HttpChannel.getInstance().syncRequestResource(HttpChannel.getWxConfiURL());
                // On a null result the timestamp is left unchanged, so the next updateConfig call
                // tries again.
                if (result != null) {
                    // The timestamp is saved before parsing. A body that fails to parse still
                    // postpones the next fetch by a day.
                    setCommonLongPrefs(context, "internal_config_timestamp", System.currentTimeMillis());
                    String s = new String(result);

                    if (IMChannel.a_4) {
                        Logger2.d(TAG, "asyncUpdateConfig:" + s);
                    }

                    // Each field is written only when present, so absent fields keep their stored
                    // values. A JSONException, such as a wrong type, stops at that field: earlier
                    // writes stay and later fields are skipped.
                    try {
                        JSONObject obj = new JSONObject(s);
                        if (obj.has("BroadcastReceiverMaxLimite")) {
                            setCommonIntPrefs(context, "BroadcastReceiverMaxLimite", obj.getInt("BroadcastReceiverMaxLimite"));
                        }
                        if (obj.has("PublicFeedsRequestPageSize")) {
                            setCommonIntPrefs(context, "PublicFeedsRequestPageSize", obj.getInt("PublicFeedsRequestPageSize"));
                        }
                        if (obj.has("PublicFeedsRequestTimeInterval")) {
                            setCommonIntPrefs(context, "PublicFeedsRequestTimeInterval", obj.getInt("PublicFeedsRequestTimeInterval"));
                        }
                        if (obj.has("PublicAudioMsgEnable")) {
                            setCommonBooleanPrefs(context, "PublicAudioMsgEnable", obj.getBoolean("PublicAudioMsgEnable"));
                        }

                        if (obj.has("PublicLocationMsgEnable")) {
                            setCommonBooleanPrefs(context, "PublicLocationMsgEnable", obj.getBoolean("PublicLocationMsgEnable"));
                        }

                        if (obj.has("qrHost")) {
                            setCommonStringPrefs(context, "qrHost", obj.getString("qrHost"));
                        }

                        if (obj.has("qrPublicAccountHost")) {
                            setCommonStringPrefs(context, "qrPublicAccountHost", obj.getString("qrPublicAccountHost"));
                        }

                        if (obj.has("AutoGetRecentContactInterval")) {
                            setCommonIntPrefs(context, "AutoGetRecentContactInterval", obj.getInt("AutoGetRecentContactInterval"));
                        }

                        if (obj.has("DisableBindPhone")) {
                            setCommonIntPrefs(context, "DisableBindPhone", obj.getInt("DisableBindPhone"));
                        }

                        if (obj.has("StatusInMsgListInterval")) {
                            setCommonIntPrefs(context, "StatusInMsgListInterval", obj.getInt("StatusInMsgListInterval"));
                        }

                        if (obj.has("StatusInChattingDlgInterval")) {
                            setCommonIntPrefs(context, "StatusInChattingDlgInterval", obj.getInt("StatusInChattingDlgInterval"));
                        }

                        if (obj.has("netCheckWhenLoginTimeOut")) {
                            setCommonIntPrefs(context, "netCheckWhenLoginTimeOut", obj.getInt("netCheckWhenLoginTimeOut"));
                        }

                        if (obj.has("ShareSignatureWhitelist")) {
                            setCommonStringPrefs(context, "ShareSignatureWhitelist", obj.getString("ShareSignatureWhitelist"));
                        }

                        if (obj.has("EnableChatHeadForAndroid")) {
                            setCommonIntPrefs(context, "EnableChatHeadForAndroid", obj.getInt("EnableChatHeadForAndroid"));
                        }

                        if (obj.has("ActivityStartTime")) {
                            setCommonLongPrefs(context, "ActivityStartTime", obj.getLong("ActivityStartTime"));
                        }

                        if (obj.has("ActivityEndTime")) {
                            setCommonLongPrefs(context, "ActivityEndTime", obj.getLong("ActivityEndTime"));
                        }

                        // Both keys are needed. For example, if the server time is 500 and
                        // ActivityEndTime is 900, the splash URL is saved and its image cached. If
                        // the server time is 1000, the stored URL is cleared to "" instead.
                        if (obj.has("ActivityEndTime") && obj.has("ActivitySplashForAndroid")) {
                            if (account.getServerTime() < obj.getLong("ActivityEndTime")) {
                                setCommonStringPrefs(context, "ActivitySplashForAndroid", obj.getString("ActivitySplashForAndroid"));
                                cacheSplashImage(obj.getString("ActivitySplashForAndroid"));
                            } else {
                                setCommonStringPrefs(context, "ActivitySplashForAndroid", "");
                            }
                        }

                        // These start as "", so a pattern missing from the response reaches
                        // initDomainCache as empty. The stored preference for it keeps its old
                        // value.
                        String cdnUrl = "";
                        String tribeUrl = "";
                        String mImUrl = "";
                        if (obj.has("CdnImageUrlRegex")) {
                            cdnUrl = obj.getString("CdnImageUrlRegex");
                            setCommonStringPrefs(context, "CdnImageUrlRegex", cdnUrl);
                        }
                        if (obj.has("TribeImageUrlRegex")) {
                            tribeUrl = obj.getString("TribeImageUrlRegex");
                            setCommonStringPrefs(context, "TribeImageUrlRegex", tribeUrl);
                        }
                        if (obj.has("MobileImImageUrlRegex")) {
                            mImUrl = obj.getString("MobileImImageUrlRegex");
                            setCommonStringPrefs(context, "MobileImImageUrlRegex", mImUrl);
                        }
                        CloudChatSyncUtil.initDomainCache(cdnUrl, tribeUrl, mImUrl);

                        if (obj.has("ShortcutPhraseTimestamp")) {
                            setCommonIntPrefs(context, "ShortcutPhraseTimestamp", obj.getInt("ShortcutPhraseTimestamp"));
                        }
                        // This is a per-account setting, unlike the rest. If "a" is stored and the
                        // server sends "b", "b" is saved and IfHintcnplugin1 becomes true. A later
                        // fetch that again sends "b", or sends an empty value, sets the flag back
                        // to false.
                        if (obj.has("Hintcnplugin1")) {
                            String value = getStringPrefs(context, "Hintcnplugin1", "");
                            String value1 = obj.getString("Hintcnplugin1");
                            if(value.equals(value1) || TextUtils.isEmpty(value1)) {
                                setBooleanPrefs(context, "IfHintcnplugin1", false);
                            }else {
                                setStringPrefs(context, "Hintcnplugin1", value1);
                                setBooleanPrefs(context, "IfHintcnplugin1", true);
                            }
                        }else {
                            // Without the key in the response, the hint flag is turned off.
                            setBooleanPrefs(context, "IfHintcnplugin1", false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Does nothing for URLs that URLUtil rejects. The cache file name is derived from the URL, so
     * each distinct URL maps to one file under IMConstants.rootPath.
     */
    private void cacheSplashImage(final String url) {
        if (!URLUtil.isValidUrl(url))
            return;

        final String fileName = ProcessUtils.getMD5FileName(url);

        // Skips the download when external storage is not mounted or the file already exists. A
        // splash URL repeated across fetches is therefore downloaded only once.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || new File(IMConstants.rootPath, fileName).exists())
            return;

        WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {

            @Override
            public void run() {
                byte[] result = HttpChannel.getInstance().downloadFile(account, url, null);
                // A null or empty download writes nothing. The file stays absent and a later call
                // tries again.
                if (result != null && result.length > 0) {
                    WXFileTools.writeFile(IMConstants.rootPath, fileName, result);
                }
            }
        });
    }
}
