package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The times (milliseconds) at which a React Native page's load reached its stages, by name; the
 * error of a failed load is the one the container's log entry holds (BoneLogger).
 */
public class TrackingTimer {
    private static final Map<String, Long> tracks = new HashMap<>();

    public static synchronized void track(String stage) {
        tracks.put(stage, System.currentTimeMillis());
    }

    /** The time the stage was reached; null when it was not. */
    public static synchronized Long getTrack(String stage) {
        return tracks.get(stage);
    }

    public static Map<String, String> getErrorTrack() {
        return BoneLogger.getInstance().getProperties();
    }
}
