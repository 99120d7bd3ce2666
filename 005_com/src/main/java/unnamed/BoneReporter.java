/*
 * Turns a BoneAnalytics instance into a tracking event and hands it to the user tracker from the
 * runtime's holder. Each public send method serializes the instance's extras into the first
 * argument. The parameter string gets either its values, its timestamps or a live memory reading.
 * Both strings then pass through sendEvent to sendUserTrack, which packs them into a fixed key
 * map. Serialization failures are logged, and the event is still sent with whatever strings were
 * built before the failure.
 */
package unnamed;

import com.aliyun.alink.alirn.usertracker.IUserTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上报类
 * 包括正确上报数据和错误数据
 */
public class BoneReporter {

    /**
     * Fetched once when the class is initialized, so the holder in place at that moment serves
     * every later send.
     */
    static UserTrackerHolder userTrackerHolder = BoneRuntime.getUserTrackerHolder();

    /**
     * 上报性能数据,如加载耗时
     */
    public static void sendPreloadPerformance() {
        sendPerformanceData("bone_preload_performance", BoneAnalytics.getPreloadInstance());
    }

    /**
     * 上报性能数据,如加载耗时
     */
    public static void sendBonePerformance() {
        sendPerformanceData("bone_performance", BoneAnalytics.getRuntimeInstance());
    }

    /**
     * 拉取bundle错误
     */
    public static void sendBundleError(BoneAnalytics analytics) {
        String eventName = "bone_bundle_error";
        String args1 = "";
        String param = "";
        try {
            // If building the extras JSON fails, both strings stay empty. If only the values step
            // fails, the extras string is kept.
            args1 = (new JSONObject(analytics.getExtras())).toString();
            param = (new JSONObject(analytics.getValues())).toString();
        } catch (Exception e) {
            BoneLogger.error("UserTrackerHelper", "exception happens in sendDownLoadFailed : ");
            e.printStackTrace();
        }
        sendEvent(eventName, args1, "", param);
    }

    /**
     * rn执行错误
     */
    public static void sendRuntimeError(BoneAnalytics analytics) {
        String eventName = "bone_error";
        String args1 = "";
        String param = "";
        try {
            args1 = (new JSONObject(analytics.getExtras())).toString();
            param = (new JSONObject(analytics.getValues())).toString();
        } catch (Exception e) {
            BoneLogger.error("UserTrackerHelper", "exception happens in sendRuntimeError : ");
            e.printStackTrace();
        }
        sendEvent(eventName, args1, "", param);
    }

    /**
     * rn执行时内存不足
     *
     * @param analytics 属性包括运行时参数 值包括内存大小
     */
    public static void sendLowMemory(BoneAnalytics analytics) {
        String eventName = "bone_low_memory";
        String args1 = "";
        String param = "";


        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();//虚拟机试图使用的最大内存量
        // Heap in use is allocated minus free. For example, 64 MiB allocated with 16 MiB free
        // gives 48 MiB, reported as 50331648 bytes.
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();

        try {
            args1 = (new JSONObject(analytics.getExtras())).toString();

            JSONObject memoryInfo = new JSONObject();
            memoryInfo.put("totalMemory", (int) maxMemory);
            memoryInfo.put("usedMemory", (int) usedMemory);

            param = memoryInfo.toString();
        } catch (Exception e) {
            BoneLogger.error("UserTrackerHelper", "exception happens in sendPerformance : ");
            e.printStackTrace();
        }

        sendEvent(eventName, args1, "", param);
    }


    static void sendPerformanceData(String eventName, BoneAnalytics analytics) {
        String args1 = "";
        String param = "";
        try {
            args1 = (new JSONObject(analytics.getExtras())).toString();
            // Performance events carry the timestamps map, so each key maps to its last markTime
            // value in milliseconds since the epoch.
            param = (new JSONObject(analytics.getTimestamps())).toString();
        } catch (Exception e) {
            BoneLogger.error("UserTrackerHelper", "exception happens in sendPerformance : ");
            e.printStackTrace();
        }
        sendEvent(eventName, args1, "", param);
    }

    public static void sendEvent(String eventName, String args1, String args2,
                                 String param) {
        // The event name becomes ARG1, args1 becomes ARG2 and args2 becomes ARG3, because the
        // first two slots of sendUserTrack go to the fixed page and event id.
        sendUserTrack("UT", "19999", eventName, args1, args2, param);
    }

    public static void sendUserTrack(String page, String eventid, String arg1,
                                     String arg2, String arg3, String param) {


        Map<String, String> maps = new HashMap<String, String>();
        maps.put("PAGE", page);
        maps.put("EVENTID", eventid);
        maps.put("ARG1", arg1);
        maps.put("ARG2", arg2);
        maps.put("ARG3", arg3);
        maps.put("ARGS", param);

        IUserTracker userTracker = userTrackerHolder.getUserTracker();
        // With no tracker available the event is dropped, yet the debug line below still logs the
        // payload.
        if (null != userTracker) {
            userTracker.send(maps);
        }
        BoneLogger.debug("UserTrackerHelper", "send():" + (new org.json.JSONObject(maps)).toString());
    }

}
