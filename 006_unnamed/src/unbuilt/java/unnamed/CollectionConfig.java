/*
 * Collection settings; StepSession uses minStep and minTime, in milliseconds, as the thresholds of
 * its regular interval listener.
 */
package unnamed;

public class CollectionConfig {
    public static int defaultReportLatency = 0;
    public static int defaultSensorDelay = 3;
    public int cacheLimit = 250;
    public long cacheSizeBytes = 204800;
    public long minTime;
    public int minStep;
    public CollectionConfig(long minTime, int minStep){
        this.minTime = minTime;
        this.minStep = minStep;
    }
}
