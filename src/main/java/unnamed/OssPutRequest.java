package unnamed;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

/** Upload of a local file as object key in a bucket. */
public class OssPutRequest {
    private final String bucketName;
    private final String objectKey;
    private final String uploadFilePath;
    private OSSProgressCallback<OssPutRequest> progressCallback;

    public OssPutRequest(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public OSSProgressCallback<OssPutRequest> getProgressCallback() {
        return progressCallback;
    }

    public void setProgressCallback(OSSProgressCallback<OssPutRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }
}
