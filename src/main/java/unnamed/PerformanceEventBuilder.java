package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One performance or error event of a React Native page (its name, bundle and properties), sent
 * to the user tracker that the app's start sets.
 */
public class PerformanceEventBuilder {
    private static String env = "release";
    private final Map<String, String> properties = new HashMap<>();

    public PerformanceEventBuilder(String eventName) {
        properties.put("eventName", eventName);
        properties.put("env", env);
    }

    public static void setEnv(String environment) {
        env = environment;
    }

    public PerformanceEventBuilder setBundleUrl(String bundleUrl) {
        properties.put("bundleUrl", bundleUrl);
        return this;
    }

    public PerformanceEventBuilder putProperty(String key, Object value) {
        properties.put(key, String.valueOf(value));
        return this;
    }

    public void buildAndCommit() {
        RnEnvironment.getUserTrackerHolder().getUserTracker().send(properties);
    }
}
