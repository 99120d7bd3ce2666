/*
 * Wraps an OSS client for uploading, downloading, presigning and bucket creation. Each method
 * checks its inputs first and returns null or false, without calling the client, when a check
 * fails. The client is created once in the constructor and stays null when the context, endpoint
 * or credential provider is missing, so every later call gives that null or false result. The
 * static build methods make the credential object, either a plain access key or a key plus STS
 * token, and hand it to the constructor.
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

public class OssAccessor3 {
    private final String tag = "OSSAccessor";
    OssClient client;

    public OssAccessor3(Context context, String endpoint, OssCredentialProvider credentialProvider) {
        if (context == null || credentialProvider == null || TextUtils.isEmpty(endpoint)) {
            return;
        } else {
            // The application context is what gets passed to the client, so the client does not
            // hold on to an Activity.
            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }
            // This changes the shared default config. It runs before the client is created so the
            // new client picks it up.
            OssConfig.getDefaultConf().setEnableHTTPDNS(false);
            client = new OssClient(context, endpoint, credentialProvider);
        }
    }

    /* 上传文件到云存储*/
    public OssTask<OssPutResult> uploadAsync(final String bucket,
                                             final String objectKey,
                                             final String localFile,
                                             final OSSCompletedCallback<OssPutRequest, OssPutResult> callback
    ) {
        return uploadAsync(bucket, objectKey, localFile, callback, null);
    }

    public OssTask<OssPutResult> uploadAsync(final String bucket,
                                             final String objectKey,
                                             final String localFile,
                                             final OSSCompletedCallback<OssPutRequest, OssPutResult> callback,
                                             final OSSProgressCallback<OssPutRequest> progressCallback) {
        // Null is returned, and callback is never invoked, when the client is missing, any string
        // is empty, the path is not a readable regular file, or callback is null. Callers must
        // check for it.
        OssTask<OssPutResult> task = null;
        if (client != null && !TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(objectKey) && !TextUtils.isEmpty(localFile)) {
            File uploadFile = new File(localFile);
            if (uploadFile.exists()
                    && !uploadFile.isDirectory()
                    && uploadFile.canRead()
                    && callback != null) {
                OssPutRequest request = new OssPutRequest(bucket, objectKey, localFile);
                if (progressCallback != null) {
                    request.setProgressCallback(progressCallback);
                }
                // The callback, and the progress callback if one is set, fire later from the
                // client's asynchronous task.
                task = client.asyncPutObject(request, callback);
            }
        }

        return task;
    }

    /* 从云存储下载文件到本地*/
    public OssTask<OssGetResult> downloadAsync(String bucket, String objectKey, OSSCompletedCallback<OssGetRequest, OssGetResult> callback) {
        OssTask<OssGetResult> task = null;
        if (client != null && !TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(objectKey) && callback != null) {
            OssGetRequest getRequest = new OssGetRequest(bucket, objectKey);
            task = client.asyncGetObject(getRequest, callback);
        }

        return task;
    }

    /*生成一个在一定过期时间内可以访问目标文件的http地址*/
    public String presignObjectUrl(String bucket, String objectKey) {
        // Three outcomes: null when the client or an argument is missing, an empty string when
        // signing throws ClientException, and the signed URL otherwise.
        String result = null;
        if (client != null && !TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(objectKey)) {
            result = "";
            try {
                // 600L is passed as the expiry of the signed URL.
                result = client.presignConstrainedObjectURL(bucket, objectKey, 600L);
            } catch (ClientException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Needs a non-null context and a non-empty endpoint, key id and secret; otherwise it returns
     * null.
     */
    public static OssAccessor3 build(Context context, String endpoint, String accesskeyId, String accessKeySecret) {
        OssAccessor3 accessor = null;
        if (context != null && !TextUtils.isEmpty(endpoint)
                && !TextUtils.isEmpty(accesskeyId) && !TextUtils.isEmpty(accessKeySecret)) {
            OssAkCredential akCredential = new OssAkCredential(accesskeyId, accessKeySecret);
            accessor = new OssAccessor3(context, endpoint, akCredential);
        }
        return accessor;
    }

    public static OssAccessor3 build(Context context, String endpoint, String accesskeyId,
                                     String accessKeySecret, String stsToken) {
        OssAccessor3 accessor = null;
        // Unlike the other build, neither context nor stsToken is checked. A null context still
        // yields an accessor, but its client stays null, so all its calls return null or false.
        if (!TextUtils.isEmpty(endpoint) && !TextUtils.isEmpty(accesskeyId) && !TextUtils.isEmpty(accessKeySecret)) {
            OssStsCredential stsCredential = new OssStsCredential(accesskeyId, accessKeySecret, stsToken);
            accessor = new OssAccessor3(context, endpoint, stsCredential);
        }
        return accessor;
    }


    public boolean createBucket(String bucket) {
        boolean result = false;
        if (!TextUtils.isEmpty(bucket) && client != null) {
            OssCreateBucketRequest createBucketRequest = new OssCreateBucketRequest(bucket);
            try {
                // This call blocks; any exception is logged and reported as false.
                client.createBucket(createBucketRequest);
                result = true;
            } catch (Exception e) {
                ALog.e(tag, e.toString());
            }
        }

        return result;
    }

}
