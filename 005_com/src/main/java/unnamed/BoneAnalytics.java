/*
 * Holds diagnostic data in two lazily created shared instances, one for preload and one for
 * runtime. Callers record named timestamps, values and extras. Reporters read copies through the
 * getters and serialize them, and clear resets all three maps for reuse.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BoneAnalytics {

    static BoneAnalytics preloadInstance;
    static BoneAnalytics runtimeInstance;

    private ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<String, Long>(10);
    private Map<String, String> values = new HashMap<String, String>(10);
    private Map<String, String> extras = new HashMap<String, String>(10);

    public static synchronized BoneAnalytics getPreloadInstance() {
        if (null == preloadInstance) {
            preloadInstance = new BoneAnalytics();
        }
        return preloadInstance;
    }

    public static synchronized BoneAnalytics getRuntimeInstance() {
        if (null == runtimeInstance) {
            runtimeInstance = new BoneAnalytics();
        }
        return runtimeInstance;
    }

    public void clear() {
        timestamps.clear();
        values.clear();
        extras.clear();
    }

    public void markTime(String key) {
        // Marking a key again overwrites its earlier time. A null key throws NullPointerException,
        // because ConcurrentHashMap rejects null keys.
        timestamps.put(key, System.currentTimeMillis());
    }

    public Map<String, Long> getTimestamps() {
        // Returns a snapshot copy, so callers can iterate or change it without affecting later
        // marks.
        return new HashMap<String, Long>(timestamps);
    }

    public synchronized void putValues(Map<String, String> map) {
        values.putAll(map);
    }

    public synchronized Map<String, String> getValues() {
        return new HashMap<String, String>(values);
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public Map<String, String> getExtras() {
        return new HashMap<String, String>(extras);
    }
}
