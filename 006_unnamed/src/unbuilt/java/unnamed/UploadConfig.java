/*
 * Upload settings; StepLoadListener forces an upload when a batch holds at least minUploadCount
 * records.
 */
package unnamed;

public class UploadConfig {
    public long minInterval;
    public int minUploadCount = 100;
    public int maxRetries;

    public UploadConfig(long minInterval, int maxRetries){
        this.minInterval = minInterval;
        this.maxRetries = maxRetries;
    }
}
