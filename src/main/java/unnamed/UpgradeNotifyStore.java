package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.upgrade.UpgradeData;
import com.aliyun.alink.utils.ALog;

import cyvolor.mtop.alink.launcher.home.upgrade.MtopAlinkAppAppversionUpgradeRequest;

/**
 * Keeps the app upgrade offer: requestUpgradeData asks the server for the newest app version and
 * stores the answer, which getCachedUpgradeData reads back for the upgrade dialog. It also keeps
 * how often the offer was shown for the installed version: at most once a day, unless forced.
 */
public class UpgradeNotifyStore {
    private static final String TAG = "UpgradeNotifyStore";
    private static final String PREFS = "upgrade_notify";
    private static final String KEY_DATA = "upgrade_data";
    private static final String KEY_VERSION = "current_version";
    private static final String KEY_TIMES = "notify_times";
    private static final String KEY_LAST_TIME = "last_notify_time";
    private static final long DAY = 24L * 60 * 60 * 1000;

    public void requestUpgradeData(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MTopBusiness business = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                if (response == null || !response.isSuccess() || response.data == null || response.data.data == null) {
                    return;
                }
                Object data = response.data.data;
                String json = data instanceof String ? (String) data : JSON.toJSONString(data);
                if (UpgradeData.parse(json) != null) {
                    prefs(app).edit().putString(KEY_DATA, json).apply();
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d(TAG, "requestUpgradeData(): failed");
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        business.request(new MtopAlinkAppAppversionUpgradeRequest(), null);
    }

    /** The last stored upgrade offer, or null. */
    public static UpgradeData getCachedUpgradeData(Context context) {
        return UpgradeData.parse(prefs(context).getString(KEY_DATA, null));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The app version the notify counts belong to. */
    public static String getCurrentVersion(Context context) {
        return prefs(context).getString(KEY_VERSION, null);
    }

    public static void saveCurrentVersion(Context context, String version) {
        prefs(context).edit().putString(KEY_VERSION, version).apply();
    }

    public static void resetNotifyTimes(Context context) {
        prefs(context).edit().putInt(KEY_TIMES, 0).apply();
    }

    public static void increaseNotifyTimes(Context context) {
        prefs(context).edit().putInt(KEY_TIMES, prefs(context).getInt(KEY_TIMES, 0) + 1).apply();
    }

    public static void resetLastNotifyUpgradeTime(Context context) {
        prefs(context).edit().putLong(KEY_LAST_TIME, 0).apply();
    }

    public static void updateNotificationTime(Context context) {
        prefs(context).edit().putLong(KEY_LAST_TIME, System.currentTimeMillis()).apply();
    }

    /** Whether the stored offer must be taken. */
    public static boolean foreUpgrade(Context context) {
        UpgradeData data = getCachedUpgradeData(context);
        return data != null && data.force;
    }

    /** Whether the offer may be shown now: forced, or not shown in the last day. */
    public static boolean isNotificationTime(Context context) {
        long last = prefs(context).getLong(KEY_LAST_TIME, 0);
        return foreUpgrade(context) || System.currentTimeMillis() - last >= DAY;
    }
}
