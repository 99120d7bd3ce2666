/*
 * Reports preload and load timings, bundle fetch errors, runtime errors and low-memory readings as
 * tracking events whose names start with bone_mobile_rn. Every path builds two JSON strings from a
 * BoneAnalytics instance, extras first, and funnels them through sendEvent into sendUserTrack.
 * sendUserTrack fills a fixed six-key map and gives it to the tracker obtained from the runtime's
 * holder. Exceptions while building JSON are logged and swallowed, so a send still happens with
 * empty or partial strings.
 */
package unnamed;

import com.aliyun.alink.alirn.usertracker.IUserTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CrashReporter {
    /**
     * Resolved during class initialization rather than per call, so every send reuses the same
     * holder.
     */
    static UserTrackerHolder userTrackerHolder = BoneRuntime.getUserTrackerHolder();

    /**
     * 上报性能数据,如加载耗时
     */
    public static void sendRnPreloadPerformance() {
        // Reads the shared preload instance, so its timestamps must be marked before this call to
        // appear in the event.
        sendRnPerformanceData("bone_mobile_rn_preload_performance", BoneAnalytics.getPreloadInstance());
    }

    /**
     * 上报执行数据,如加载耗时
     */
    public static void sendRnPerformance() {
        sendRnPerformanceData("bone_mobile_rn_load_performance", BoneAnalytics.getRuntimeInstance());
    }

    /**
     * 拉取bundle错误
     */
    public static void sendRnBundleError(BoneAnalytics analytics) {
        String event = "bone_mobile_rn_bundle_error";
        String args1 = "";
        String param = "";
        try {
            args1 = (new JSONObject(analytics.getExtras())).toString();
            // When this line throws, args1 keeps the extras JSON built above while param stays
            // empty.
            param = (new JSONObject(analytics.getValues())).toString();
        } catch (Exception e) {
            BoneLogger.error("UserTrackerHelper", "exception happens in sendDownLoadFailed : ");
            e.printStackTrace();
        }
        sendEvent(event, args1, "", param);
    }

    /**
     * rn执行错误
     */
    public static void sendRnRuntimeError(BoneAnalytics analytics) {
        String event = "bone_mobile_rn_runtime_error";

        String args1 = "";
        String param = "";
        try {
            args1 = (new JSONObject(analytics.getExtras())).toString();
            param = (new JSONObject(analytics.getValues())).toString();
        } catch (Exception e) {
            BoneLogger.error("UserTrackerHelper", "exception happens in sendRuntimeError : ");
            e.printStackTrace();
        }
        sendEvent(event, args1, "", param);
    }

    /**
     * rn执行时内存不足
     *
     * @param analytics 属性包括运行时参数
     * 				值包括内存大小
     */
    public static void sendRnLowMemory(BoneAnalytics analytics) {
        String event = "bone_mobile_rn_low_memory";

        String args1 = "";
        String param = "";


        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();//虚拟机试图使用的最大内存量
        // Used heap is computed from the currently allocated heap minus its free part, not from
        // the maximum.
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();

        try {
            args1 = (new JSONObject(analytics.getExtras())).toString();

            JSONObject memoryInfo = new JSONObject();
            // The totalMemory key here holds the maximum heap size, not Runtime.totalMemory.
            memoryInfo.put("totalMemory", (int) maxMemory);
            memoryInfo.put("usedMemory", (int) usedMemory);

            param = memoryInfo.toString();
        } catch (Exception e) {
            BoneLogger.error("UserTrackerHelper", "exception happens in sendPerformance : ");
            e.printStackTrace();
        }

        sendEvent(event, args1, "", param);
    }


    static void sendRnPerformanceData(String event, BoneAnalytics analytics) {
        String args1 = "";
        String param = "";
        try {
            args1 = (new JSONObject(analytics.getExtras())).toString();
            param = (new JSONObject(analytics.getTimestamps())).toString();
        } catch (Exception e) {
            BoneLogger.error("UserTrackerHelper", "exception happens in sendPerformance : ");
            e.printStackTrace();
        }
        sendEvent(event, args1, "", param);
    }

    public static void sendEvent(String event, String args1, String args2,
                                 String param) {
        // Maps the call onto the six tracker slots: page and event id are fixed, the event name
        // becomes ARG1, args1 becomes ARG2, args2 becomes ARG3 and param becomes ARGS.
        sendUserTrack("UT", "19999", event, args1, args2, param);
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
        // A missing tracker silently skips the send, but the payload is still written to the debug
        // log.
        if (null != userTracker) {
            userTracker.send(maps);
        }
        BoneLogger.debug("UserTrackerHelper", "send():" + (new org.json.JSONObject(maps)).toString());
    }

}
