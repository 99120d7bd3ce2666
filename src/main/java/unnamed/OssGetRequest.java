package unnamed;

/** Download of object key from a bucket. */
public class OssGetRequest {
    private final String bucketName;
    private final String objectKey;

    public OssGetRequest(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
