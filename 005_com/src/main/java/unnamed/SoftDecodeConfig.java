/*
 * Decides whether this phone should use software video decoding by matching its model and maker
 * against a JSON device list stored under SoftList in the LiveStreamingConfig preferences. Once
 * settled, the answer is cached in static flags for the life of the process.
 * getSoftDecodeConfigFromNetwork starts a fetch through ConfigFetcher2 with a
 * SoftDecodeConfigListener. The same preferences file also keeps the last version number recorded
 * as alerted.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 软解配置辅助类
 */
public class SoftDecodeConfig {

    /**
     * softDecodeChecked marks the answer as settled, and softDecodeMatched is read only once it is
     * true.
     */
    private static boolean softDecodeChecked = false;
    private static boolean softDecodeMatched = false;

    /**
     * 判断当前机型是否需要进行软解操作。
     * <p/>
     * 检测结果确定后会被缓存，进程存活期间不再重复检测。
     *
     * @return true - 需要软解
     */
    public static boolean needSoftDecodeMode(Context context) {
        // Until the answer is settled, every call re-reads preferences, so a list stored later can
        // still be picked up.
        return softDecodeChecked ? softDecodeMatched : checkSoftDecodeList(context);
    }

    /**
     * 检测当前机型是否在软解白名单中
     *
     * @return true在
     */
    private static boolean checkSoftDecodeList(Context context) {
        SharedPreferences sp = context.getSharedPreferences("LiveStreamingConfig", Context.MODE_PRIVATE);
        String content = sp.getString("SoftList", "");
        boolean matched = false;

        // softDecodeChecked stays false when content is empty, when the devices array is missing,
        // or when parsing throws, so those cases are retried on the next call.
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jo = new JSONObject(content);
                JSONArray ja = jo.optJSONArray("devices");
                if (ja != null) {
                    int l = ja.length();
                    for (int i = 0; i < l; i++) {
                        JSONObject o = ja.getJSONObject(i);
                        // model must match case-insensitively, and manufacturer may match either
                        // Build.MANUFACTURER or Build.BRAND. For example,
                        // {"model":"m1","manufacturer":"b"} matches a phone whose MODEL is "M1"
                        // and BRAND is "B".
                        if (o != null &&
                                o.optString("model", "").equalsIgnoreCase(Build.MODEL) &&
                                (o.optString("manufacturer", "").equalsIgnoreCase(Build.MANUFACTURER) ||
                                        o.optString("manufacturer", "").equalsIgnoreCase(Build.BRAND))) {
                            //如返回机型信息中的model与手机一致并且manufacturer和brand有一个与手机一致
                            matched = true;
                            softDecodeMatched = true;
                            softDecodeChecked = true;
                            return matched;
                        }

                    }

                    // A full scan with no hit caches false.
                    softDecodeChecked = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return matched;
    }


    /**
     * 从网络获取白名单信息
     */
    public final static void getSoftDecodeConfigFromNetwork(final Context context) {
        // A null context starts no fetch.
        if (context != null) {
            ConfigFetcher2 fetcher = new ConfigFetcher2(context);
            ARequest request = new ARequest();
            request.data = "https://cdn.example/tms/ipcsoftdecodeconfig.json";
            fetcher.request(request, new SoftDecodeConfigListener(context));
        }
    }

    /**
     * 记录这个版本号到alert中
     * 使用sp存储
     */
    public final static void thisVersionAlerted(Context ctx, int version) {
        SharedPreferences sp = ctx.getSharedPreferences("LiveStreamingConfig", Context.MODE_PRIVATE);
        sp.edit().putInt("versionAlerted", version).apply();
    }

    /**
     * 检查当前是不是已经弹过了
     */
    public final static boolean checkVersionAlert(Context ctx, int version) {
        SharedPreferences sp = ctx.getSharedPreferences("LiveStreamingConfig", Context.MODE_PRIVATE);
        // The default of -1 means nothing has been recorded yet. Any other version returns false
        // until thisVersionAlerted stores it, and only the most recently stored version is kept.
        int versionAlerted = sp.getInt("versionAlerted", -1);
        return version == versionAlerted ? true : false;
    }

    public static void checkSoftDecodeDevice(Context context) {
        // Runs the list check regardless of the cached flags and discards its result; the call
        // matters only for the flags it sets.
        checkSoftDecodeList(context);
    }
}
