/*
 * Wraps an OSS client for uploading, downloading, URL signing and bucket creation. The constructor
 * builds the client only when context, endpoint and credentials are all present. Otherwise
 * ossClient stays null, and each operation returns null or false without contacting the service.
 * The static build methods wrap a key pair, or a key pair plus an STS token, into a credential and
 * pass it to the constructor. Upload and download report through the caller's completion callback,
 * which is required.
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

public class OssAccessor {

    private final String TAG = "OSSAccessor";
    /**
     * Package-private, and null when construction was skipped; every operation checks it first.
     */
    OssClient ossClient;

    /**
     * OSSAccessor构造函数
     *
     * @param context       应用程序上下文
     * @param endpoint      Region所对应的endpoint
     * @param credentialOSS 阿里云OSS认证信息
     */
    public OssAccessor(Context context, String endpoint,
                       OssCredentialProvider credentialOSS) {
        if (context == null || credentialOSS == null || TextUtils.isEmpty(endpoint)) {
            return;
        }
        // A non-Application context is replaced by its application context before it reaches
        // OssClient.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        // Turns HTTPDNS off on the configuration returned by getDefaultConf.
        OssConfig ossConfig = OssConfig.getDefaultConf();
        // 是否使用httpdns
        ossConfig.setEnableHTTPDNS(false);
        ossClient = new OssClient(context, endpoint, credentialOSS);
    }

    /**
     * 异步上传文件
     *
     * @param bucketName              Bucket的名称
     * @param objectKey               Object的名称
     * @param filePath                本地文件路径
     * @param 완료Callback               异步上传回调对象
     * @param progressProvideCallback 上传进度回调对象（如不需要可传null）
     * @return 返回一个上传操作的Task
     */
    public OssTask<OssPutResult> uploadAsync(String bucketName, String objectKey, String filePath, OSSCompletedCallback<OssPutRequest, OssPutResult> 완료Callback, OSSProgressCallback<OssPutRequest> progressProvideCallback) {

        // A missing client or an empty bucket, key or path returns null instead of a task, so
        // callers must null-check the result.
        if (ossClient == null
                || TextUtils.isEmpty(bucketName)
                || TextUtils.isEmpty(objectKey)
                || TextUtils.isEmpty(filePath)) {
            return null;
        }

        File uploadFile = new File(filePath);

        // The path must name an existing, readable file that is not a directory; otherwise null is
        // returned before any request is built, just as with a missing callback.
        if (!uploadFile.exists() || uploadFile.isDirectory() || !uploadFile.canRead()) {
            return null;
        }

        if (완료Callback == null) {
            return null;
        }
        // 构造上传请求
        OssPutRequest uploadRequest = new OssPutRequest(bucketName, objectKey, filePath);
        // A null progress callback leaves progress unset on the request.
        if (progressProvideCallback != null) {
            uploadRequest.setProgressCallback(progressProvideCallback);
        }
        // 异步发送上传请求
        OssTask<OssPutResult> uploadTask = ossClient.asyncPutObject(uploadRequest, 완료Callback);
        return uploadTask;
    }

    /**
     * 异步上传文件
     *
     * @param bucketName   Bucket的名称
     * @param objectKey    Object的名称
     * @param filePath     本地文件路径
     * @param 완료Callback 异步上传回调对象
     * @return 返回一个上传操作的Task
     */
    public OssTask<OssPutResult> uploadAsync(String bucketName, String objectKey,
                                             String filePath, OSSCompletedCallback<OssPutRequest, OssPutResult> 완료Callback) {

        // Runs the same checks and returns the same results as the five-argument form, without
        // progress reporting.
        return uploadAsync(bucketName, objectKey, filePath, 완료Callback, null);
    }

    /**
     * 异步下载文件
     *
     * @param bucketName Bucket的名称
     * @param objectKey  Object的名称
     * @param 완료Callback 异步下载回调对象
     * @return 返回一个下载操作的Task
     */
    public OssTask<OssGetResult> downloadAsync(String bucketName, String objectKey, OSSCompletedCallback<OssGetRequest, OssGetResult> 완료Callback) {

        if (ossClient == null
                || TextUtils.isEmpty(bucketName)
                || TextUtils.isEmpty(objectKey)) {
            return null;
        }

        if (완료Callback == null) {
            return null;
        }
        // A download needs only bucket and key; a null callback has already returned null before
        // this request is built.
        OssGetRequest ossGetRequest = new OssGetRequest(bucketName, objectKey);
        OssTask<OssGetResult> ossGetTask = ossClient.asyncGetObject(ossGetRequest, 완료Callback);
        return ossGetTask;
    }

    public String presignObjectUrl(String bucket, String objectKey) {
        if (ossClient == null
                || TextUtils.isEmpty(bucket)
                || TextUtils.isEmpty(objectKey)) {
            return null;
        }
        // Starts as "", so a ClientException yields an empty string, while a missing client or an
        // empty argument yields null; callers must check for both.
        String presignedUrl = "";
        try {
            presignedUrl = ossClient.presignConstrainedObjectURL(bucket, objectKey, 10 * 60L);    // 10分钟
        } catch (ClientException oe) {
            oe.printStackTrace();
        }
        return presignedUrl;
    }

    /**
     * 阿里云OSS工厂方法，根据参数传入的阿里云基本认证信息生成OSSAccessor对象
     *
     * @param context         应用程序上下文
     * @param endpoint        带所属Region的阿里云服务地址
     * @param accessKeyId     accessKey
     * @param accessKeySecret accessSecret
     * @return OSSAccessor，生成的OSSAccessor对象
     */
    public static OssAccessor build(Context context, String endpoint, String accessKeyId, String accessKeySecret) {
        OssAccessor retOssAccessor = null;
        if (context == null
                || TextUtils.isEmpty(endpoint)
                || TextUtils.isEmpty(accessKeyId)
                || TextUtils.isEmpty(accessKeySecret)) {
            return retOssAccessor;
        }

        OssAkCredential ossAkCredential = new OssAkCredential(accessKeyId, accessKeySecret);
        retOssAccessor = new OssAccessor(context, endpoint, ossAkCredential);
        return retOssAccessor;
    }

    /**
     * 阿里云OSS工厂方法，根据参数传入的阿里云Session信息生成OSSAccessor对象
     *
     * @param context         应用程序上下文
     * @param endpoint        带所属Region的阿里云服务地址
     * @param accessKeyId     accessKey
     * @param accessKeySecret accessSecret
     * @param stsToken        token
     * @return OSSAccessor，生成的OSSAccessor对象
     */
    public static OssAccessor build(Context context, String endpoint, String accessKeyId,
                                    String accessKeySecret, String stsToken) {

        OssAccessor retOssAccessor = null;
        // Unlike the key-pair form, this one does not check context. A null context reaches the
        // constructor, which then skips building the client, so the returned accessor has a null
        // ossClient.
        if (TextUtils.isEmpty(endpoint)
                || TextUtils.isEmpty(accessKeyId)
                || TextUtils.isEmpty(accessKeySecret)) {
            return retOssAccessor;
        }
        // stsToken is not checked, so a null or empty token goes into OssStsCredential as given.
        OssStsCredential ossStsCredential = new OssStsCredential(accessKeyId, accessKeySecret, stsToken);
        retOssAccessor = new OssAccessor(context, endpoint, ossStsCredential);
        return retOssAccessor;
    }

    /**
     * 在阿里云OSS服务上新建Bucket
     *
     * @param bucketName 新创建Bucket的名字
     * @return 返回bucket是否被创建成功
     */
    public boolean createBucket(String bucketName) {
        if (TextUtils.isEmpty(bucketName) || ossClient == null) {
            return false;
        }
        boolean bRet = false;
        OssCreateBucketRequest bucketRequest = new OssCreateBucketRequest(bucketName);
        // Any exception is logged and reported as false; true means createBucket returned without
        // throwing.
        try {
            ossClient.createBucket(bucketRequest);
            bRet = true;
        } catch (Exception e) {
            ALog.e(TAG, e.toString());
        }
        return bRet;
    }
}
