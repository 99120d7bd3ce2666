package unnamed;

import com.ut.mini.UTAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends a BoneLogger entry to user tracking as one hit: its properties, plus each stage as
 * "stage_&lt;name&gt;" with its milliseconds. uploadBone/uploadBiz send the shared entries.
 */
public class BoneLogUploader {

    public static void upload(BoneLogger logger) {
        if (logger == null) {
            return;
        }
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("event", "bone_log");
        for (Map.Entry<String, String> e : logger.getProperties().entrySet()) {
            hit.put(e.getKey(), e.getValue() != null ? e.getValue() : "");
        }
        for (Map.Entry<String, Long> e : logger.getStages().entrySet()) {
            hit.put("stage_" + e.getKey(), String.valueOf(e.getValue()));
        }
        UTAnalytics.getInstance().getDefaultTracker().send(hit);
    }

    /** The app ran low on memory while this entry was being built: sent with "lowMemory". */
    public static void uploadOnLowMemory(BoneLogger logger) {
        logger.put("lowMemory", "true");
        upload(logger);
    }

    public static void uploadBone() {
        upload(BoneLogger.forBone());
    }

    public static void uploadBiz() {
        upload(BoneLogger.forBiz());
    }
}
