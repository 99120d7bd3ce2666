/*
 * Wraps an OssClient bound to one bucket and credential provider, offering asynchronous upload and
 * download, presigned URLs and bucket creation. The constructor creates the client only when its
 * arguments are valid. Without a client, every operation returns null or false instead of acting.
 * The two static build methods pick the credential type: a plain key pair, or a key pair with an
 * STS token.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.aliyun.alink.utils.ALog;

import java.io.File;

/**
 * OSS访问类，传入bucket和凭证，则能支持异步上传 下载
 */
public class OssAccessor2 {

    private final String logTag = "OSSAccessor";

    /**
     * Stays null when the constructor got a null context or provider or an empty bucket.
     */
    OssClient ossClient;

    public OssAccessor2(final Context context, final String bucket, final OssCredentialProvider credentialProvider) {
        if (context != null && credentialProvider != null && !TextUtils.isEmpty(bucket)) {
            Context ctx = context;
            // The application context is used so the client does not keep an Activity or other
            // short-lived context alive.
            if (!(context instanceof Application)) {
                ctx = context.getApplicationContext();
            }

            ossClient = new OssClient(ctx, bucket, credentialProvider);
        }
    }

    // 异步上传指定文件到给定bucket
    public OssTask<OssPutResult> uploadAsync(String bucketName, String objectName, String uploadFilePath,
                                             OSSCompletedCallback<OssPutRequest, OssPutResult> callback) {
        return uploadAsync(bucketName, objectName, uploadFilePath, callback, null);
    }

    // 异步上传指定文件到给定bucket，带进度回调
    public OssTask<OssPutResult> uploadAsync(String bucketName, String objectName, String uploadFilePath,
                                             OSSCompletedCallback<OssPutRequest, OssPutResult> completedCallback,
                                             OSSProgressCallback<OssPutRequest> progressCallback) {
        // Returns null without starting a task unless the client exists, all three strings are
        // non-empty, the path is a readable non-directory file and a completion callback is given;
        // the progress callback is optional.
        OssTask<OssPutResult> ret = null;
        if (ossClient != null
                && !TextUtils.isEmpty(bucketName)
                && !TextUtils.isEmpty(objectName)
                && !TextUtils.isEmpty(uploadFilePath)) {
            File f = new File(uploadFilePath);
            if (f.exists()
                    && (!f.isDirectory())
                    && f.canRead()
                    && completedCallback != null) {
                OssPutRequest req = new OssPutRequest(bucketName, objectName, uploadFilePath);
                if (progressCallback != null) {
                    req.setProgressCallback(progressCallback);
                }
                ret = ossClient.asyncPutObject(req, completedCallback);
            }
        }
        return ret;
    }

    /**
     * 异步下载给定bucket中给定object文件，下载
     *
     * @param bucketName   bucket名称
     * @param objectKey    object名称
     * @param callback     下载回调
     * @return 下载任务
     */
    public OssTask<OssGetResult> downloadAsync(String bucketName, String objectKey, OSSCompletedCallback<OssGetRequest, OssGetResult> callback) {
        // Returns null unless the client, both names and the callback are all present.
        OssTask<OssGetResult> ret = null;
        if (ossClient != null && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)
                && callback != null) {
            OssGetRequest req = new OssGetRequest(bucketName, objectKey);
            ret = ossClient.asyncGetObject(req, callback);
        }
        return ret;
    }

    /**
     * 预加签对象地址，过期时间为600秒
     */
    public String presignObjectUrl(final String bucketName, final String objectKey) {
        // Yields null when inputs or the client are missing, an empty string when signing throws
        // ClientException, and otherwise a URL valid for 600 seconds.
        String ret = null;
        if (this.ossClient != null
                && !android.text.TextUtils.isEmpty(bucketName)
                && !android.text.TextUtils.isEmpty(objectKey)) {
            ret = "";
            try {
                ret = this.ossClient.presignConstrainedObjectURL(bucketName, objectKey, 600L);
            } catch (ClientException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Returns null when the context is null or any of the three strings is empty.
     */
    public static OssAccessor2 build(final Context context,
                                    final String bucket,
                                    final String accessKeyID,
                                    final String accessKeySecret) {
        OssAccessor2 ret = null;
        if (context != null
                && !TextUtils.isEmpty(bucket)
                && !TextUtils.isEmpty(accessKeyID)
                && !TextUtils.isEmpty(accessKeySecret)) {

            OssAkCredential credentialProvider = new OssAkCredential(accessKeyID,
                    accessKeySecret);
            ret = new OssAccessor2(context, bucket, credentialProvider);
        }

        return ret;
    }

    /**
     * The context and the STS token are not checked here; a null context still builds an accessor,
     * whose constructor then leaves ossClient null.
     */
    public static OssAccessor2 build(final Context context,
                                    final String bucket,
                                    final String accessKeyID,
                                    final String accessKeySecret,
                                    final String sts) {
        OssAccessor2 ret = null;
        if (!TextUtils.isEmpty(bucket)
                && !TextUtils.isEmpty(accessKeyID)
                && !TextUtils.isEmpty(accessKeySecret)) {
            OssStsCredential credentialProvider =
                    new OssStsCredential(accessKeyID, accessKeySecret, sts);
            ret = new OssAccessor2(context, bucket, credentialProvider);
        }

        return ret;
    }

    /**
     * Runs the request synchronously; true only when createBucket returns without throwing,
     * otherwise the exception is logged and false returned.
     */
    public boolean createBucket(final String bucketName) {
        boolean ret = false;
        if (!TextUtils.isEmpty(bucketName)
                && this.ossClient != null) {
            OssCreateBucketRequest req = new OssCreateBucketRequest(bucketName);
            try {
                this.ossClient.createBucket(req);
                ret = true;
            } catch (Exception e) {
                ALog.e(logTag, e.toString());
            }
        }

        return ret;
    }
}
