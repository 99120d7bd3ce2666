package unnamed;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One performance/error log entry of the RN runtime: string properties plus named stages, each
 * stage holding the milliseconds since the previous one. getInstance() is the shared entry of the
 * current bone (runtime) build, forBiz() the one of the business page; create() and newEntry()
 * give fresh entries. An uploader reads it through getProperties() and getStages().
 */
public class BoneLogger {
    private static final BoneLogger BONE = new BoneLogger();
    private static final BoneLogger BIZ = new BoneLogger();

    private final Map<String, String> properties = new LinkedHashMap<>();
    private final Map<String, Long> stages = new LinkedHashMap<>();
    private long lastMark = SystemClock.elapsedRealtime();

    public static BoneLogger getInstance() {
        return BONE;
    }

    public static BoneLogger getTracer() {
        return BONE;
    }

    public static BoneLogger forBone() {
        return BONE;
    }

    public static BoneLogger forBiz() {
        return BIZ;
    }

    public static BoneLogger create() {
        return new BoneLogger();
    }

    public static BoneLogger newEntry() {
        return new BoneLogger();
    }

    /** Drops all properties and stages; the next stage counts from now. */
    public synchronized void reset() {
        properties.clear();
        stages.clear();
        lastMark = SystemClock.elapsedRealtime();
    }

    public synchronized void put(String key, String value) {
        properties.put(key, value);
    }

    public void putProperty(String key, String value) {
        put(key, value);
    }

    public void addProperty(String key, String value) {
        put(key, value);
    }

    public void addParam(String key, String value) {
        put(key, value);
    }

    public void addParams(Map<String, String> values) {
        putAll(values);
    }

    public synchronized void putAll(Map<String, String> values) {
        if (values != null) {
            properties.putAll(values);
        }
    }

    public void putProperties(Map<String, String> values) {
        putAll(values);
    }

    /** Replaces the properties with the given ones. */
    public synchronized void setParams(Map<String, String> values) {
        properties.clear();
        putAll(values);
    }

    /** Records a stage with the time spent since the previous stage (or the reset). */
    public synchronized void mark(String stage) {
        long now = SystemClock.elapsedRealtime();
        stages.put(stage, now - lastMark);
        lastMark = now;
    }

    public void markStage(String stage) {
        mark(stage);
    }

    public void recordStage(String stage) {
        mark(stage);
    }

    public void record(String stage) {
        mark(stage);
    }

    public void log(String stage) {
        mark(stage);
    }

    public synchronized Map<String, String> getProperties() {
        return new LinkedHashMap<>(properties);
    }

    public synchronized Map<String, Long> getStages() {
        return new LinkedHashMap<>(stages);
    }
}
