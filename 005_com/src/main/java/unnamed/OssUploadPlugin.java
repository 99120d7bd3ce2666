/*
 * Uploads a local file to OSS object storage at a web page's request. executeUploadOSSFile
 * validates the JSON params, keeping the default endpoint and bucket unless the caller supplies a
 * checked endpoint or any bucket name. startUpload then fetches temporary upload credentials with
 * an MTop request; once they arrive, it builds an OssAccessor and uploads asynchronously. Every
 * outcome reaches the page through the same callback context, and progress is sent as events.
 */
package unnamed;

import android.net.Uri;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;

import java.io.File;
import java.util.Locale;

import cyvolor.mtop.alink.app.oss.MtopAlinkOSSUploadCredentialGetRequest;

public class OssUploadPlugin extends PluginBase {

    @Override
    public void register(PluginManager pluginManager) {
        // Registered twice: under "OBJECT_NAME", and as the uploadOSSFile action of "AlinkHybrid".
        pluginManager.registerPlugin("OBJECT_NAME", this);
        pluginManager.registerPlugin("AlinkHybrid", "uploadOSSFile", this);
    }

    public boolean executeUploadOSSFile(String params, WVCallBackContext callbackContext) {
        boolean ret = false;
        // Only this early exit returns false. After it, every path returns true and reports
        // problems through error() with a small JSON message.
        if (TextUtils.isEmpty(params) || mContext == null) {
            callbackContext.error();
            return ret;
        }
        ret = true;
        String endPoint = "https://oss-cn-hangzhou.aliyuncs.com";
        String bucketName = "for-mteam-ts";

        com.alibaba.fastjson.JSONObject jsonIn = JSON.parseObject(params);

        if (!jsonIn.containsKey("fileName")) {
            callbackContext.error("{\"error\":\"parameter fileName is need\"}");
            return ret;
        }
        if (!jsonIn.containsKey("filePath")) {
            callbackContext.error("{\"error\":\"parameter filePath is need\"}");
            return ret;
        }
        String fileName = jsonIn.getString("fileName");
        String filePath = jsonIn.getString("filePath");

        File dumpFile = new File(filePath);
        // The existence check runs before the credential request, so a missing file fails without
        // any network call.
        if (!dumpFile.exists()) {
            callbackContext.error("{\"error\":\"file not exist\"}");
            return ret;
        }

        // A caller-supplied endpoint must pass isOssEndPoint. bucketName, by contrast, replaces
        // the default exactly as given.
        if (jsonIn.containsKey("endPoint")) {
            String requestedEndPoint = jsonIn.getString("endPoint");
            if (!isOssEndPoint(requestedEndPoint)) {
                callbackContext.error("{\"error\":\"parameter endPoint is invalid\"}");
                return ret;
            }
            endPoint = requestedEndPoint;
        }
        if (jsonIn.containsKey("bucketName")) {
            bucketName = jsonIn.getString("bucketName");
        }


        // Returns true as soon as the request starts; the upload result arrives later through the
        // callback.
        startUpload(callbackContext, fileName, filePath, endPoint, bucketName);
        return ret;
    }


    private void startUpload(final WVCallBackContext callbackContext, final String fileName, final String filePath, final String endPoint, final String bucketName) {

        MtopAlinkOSSUploadCredentialGetRequest mtopRequest = new MtopAlinkOSSUploadCredentialGetRequest();
        mtopRequest.setBucketName(bucketName);

        MTopBusiness mTopBusiness = new MTopBusiness();
        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public boolean needUISafety() {
                return false;
            }

            @Override
            public void onSuccess(IMTopRequest mtopRequest, MTopResponse mTopResponse) {

                // Credentials are used only when the response has data with code "1000" and a
                // fastjson JSONObject payload. Anything else is reported as a failed credential
                // request.
                if (mTopResponse.data == null || !"1000".equals(mTopResponse.data.code) || !(mTopResponse.data.data instanceof JSONObject)) {
                    callbackContext.error("{\"error\":\"request app.getUploadCredential failed\"}");
                    return;
                }

                // Rechecked because this listener runs after the request completes, separately
                // from the check in executeUploadOSSFile.
                if (mContext == null) {
                    callbackContext.error();
                    return;
                }

                JSONObject data = (JSONObject) mTopResponse.data.data;
                String accessKeyId = data.getString("accessKeyId");
                String accessKeySecret = data.getString("accessKeySecret");
                data.getString("expiration");
                String token = data.getString("securityToken");
                // Builds the client from the endpoint, the temporary key id and key secret, and
                // the security token. A null accessor ends in a plain error().
                OssAccessor accessor = OssAccessor.build(mContext, endPoint, accessKeyId, accessKeySecret, token);

                if (accessor == null) {
                    callbackContext.error();
                    return;
                }
                // Uploads filePath to bucketName under the object key fileName. Completion maps to
                // success(), or to an "upload failed" JSON error.
                accessor.uploadAsync(bucketName, fileName, filePath, new OSSCompletedCallback<OssPutRequest, OssPutResult>() {
                    @Override
                    public void onSuccess(OssPutRequest request, OssPutResult result) {
                        callbackContext.success();
                    }

                    @Override
                    public void onFailure(OssPutRequest request,
                                          ClientException clientException, ServiceException serviceException) {
                        callbackContext.error("{\"error\":\"upload failed\"}");
                    }
                }, new OSSProgressCallback<OssPutRequest>() {
                    @Override
                    public void onProgress(OssPutRequest request, long currentSize, long totalSize) {
                        // Each progress report fires "oosUploadProgress" with byte counts; for
                        // example, 512 of 2048 bytes sends {"progress":512,"total":2048}.
                        callbackContext.fireEvent("oosUploadProgress", String.format(Locale.ENGLISH, "{\"progress\":%d,\"total\":%d}", currentSize, totalSize));
                    }
                });

            }

            @Override
            public void onFailed(IMTopRequest mtopRequest, MTopResponse mTopResponse) {
                callbackContext.error("{\"error\":\"request app.getUploadCredential failed\"}");
            }
        });

        mTopBusiness.request(mtopRequest, "app.getUploadCredential");
    }

    static boolean isOssEndPoint(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String host = Uri.parse(value).getHost();
        if (host == null && !value.contains("://")) {
            host = Uri.parse("http://" + value).getHost();
        }
        return host != null && host.toLowerCase(Locale.ENGLISH).endsWith(".aliyuncs.com");
    }


}
