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
 * stores the answer, which getCachedUpgradeData reads back for the upgrade dialog.
 */
public class UpgradeNotifyStore {
    private static final String TAG = "UpgradeNotifyStore";
    private static final String PREFS = "upgrade_notify";
    private static final String KEY_DATA = "upgrade_data";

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
}
