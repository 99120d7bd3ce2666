package unnamed;

import android.content.Context;

import com.aliyun.alink.utils.ALog;

/** Registers the phone maker's push channel (Xiaomi phones) with the app's id and key. */
public class XiaomiPushRegistrar {
    private static String appId;
    private static String appKey;

    public static synchronized void register(Context context, String id, String key) {
        appId = id;
        appKey = key;
        ALog.d("XiaomiPushRegistrar", "register appId=" + id);
    }
}
