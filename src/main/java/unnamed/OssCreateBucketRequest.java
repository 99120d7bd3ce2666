package unnamed;

/** Creation of a bucket. */
public class OssCreateBucketRequest {
    private final String bucketName;

    public OssCreateBucketRequest(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }
}
