/*
 * Upload settings: minimum interval between uploads, minimum step sum, and uploadThreshold, the
 * per-upload record limit.
 */
package unnamed;

public class UploadConfig {

    /**
     * 大于该上传周期就执行上传,否则不执行
     */
    public long uploadIntervalMillis;
    /**
     * step小于该值不上传,大于该值就上传
     */
    public int minUploadSteps;

    public int uploadThreshold = 100;

    public UploadConfig(long uploadIntervalMillis, int minUploadSteps) {
        this.uploadIntervalMillis = uploadIntervalMillis;
        this.minUploadSteps = minUploadSteps;
    }
}
