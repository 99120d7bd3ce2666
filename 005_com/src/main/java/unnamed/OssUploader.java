package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.sdk.bone.plugins.oss.MtopAlinkOSSUploadCredentialGetRequest;
import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.IJSBridge;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;
import com.aliyun.alink.utils.ALog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

public class OssUploader extends AbstractBonePlugin {

    private static final String endPoint = "https://oss-cn-hangzhou.aliyuncs.com";// 默认参数

    private static final String bucketName = "for-mteam-ts";// 默认参数

    /**
     * Exported to JavaScript as "uploadFile"; fileName becomes the object key in the bucket. Error
     * codes used here and below: 4200 missing parameter, 4802 bad parameter, 4801 plugin not
     * initialized, 5000 credential request failed, 4201 accessor could not be built, 5001 upload
     * failed, 5002 scaling failed.
     */
    @MethodExported(name = "uploadFile")
    public void upload(final JSONObject jsonParams, final BoneCallback jsCallback) {
        String fileName = jsonParams.optString("fileName");
        String filePath = jsonParams.optString("filePath");

        if (TextUtils.isEmpty(fileName)) {
            jsCallback.failed("4200", "INVOKE_NEED_PARAMS");
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            jsCallback.failed("4200", "INVOKE_NEED_PARAMS");
            return;
        }
        // getFilePathFromUri returns an empty string rather than null when the lookup fails. That
        // keeps the next startsWith safe, and the emptiness check below then reports 4802.
        if (filePath.startsWith("content://")) {
            filePath = getFilePathFromUri(this.context, Uri.parse(filePath));
        }

        if (filePath.startsWith("file://")) {
            filePath = filePath.substring(7);
        }

        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            jsCallback.failed("4802", "FAILED_ERROR_PARAMS: filePath");
            return;
        }

        String _endPoint = endPoint;
        String _bucketName = bucketName;
        // An override counts only when the key is present and not empty, so "endPoint": "" keeps
        // the default.
        if (jsonParams.has("endPoint") && !TextUtils.isEmpty(jsonParams.optString("endPoint"))) {
            _endPoint = jsonParams.optString("endPoint");
        }
        if (jsonParams.has("bucketName") && !TextUtils.isEmpty(jsonParams.optString("bucketName"))) {
            _bucketName = jsonParams.optString("bucketName");
        }

        // context and bridge are inherited and set outside this class; until they are set, every
        // call ends with 4801.
        if (context != null && bridge != null) {
            uploadWithCredential(this.context, this.bridge,
                    fileName, filePath, _endPoint, _bucketName, jsCallback);
        } else {
            jsCallback.failed("4801", "FAILED_NO_INITIALIZED");
        }
    }

    @MethodExported()
    public void uploadImage(final JSONObject jsonParams, final BoneCallback callback) {
        String fileName = jsonParams.optString("fileName");
        String filePath = jsonParams.optString("filePath");
        if (TextUtils.isEmpty(fileName)) {
            callback.failed("4200", "INVOKE_NEED_PARAMS");
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            callback.failed("4200", "INVOKE_NEED_PARAMS");
            return;
        }
        if (filePath.startsWith("content://")) {
            filePath = getFilePathFromUri(this.context, Uri.parse(filePath));
        }
        if (filePath.startsWith("file://")) {
            filePath = filePath.substring(7);
        }

        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            callback.failed("4802", "FAILED_ERROR_PARAMS: filePath");
            return;
        }

        String _endPoint = endPoint;
        String _bucketName = bucketName;
        if (jsonParams.has("endPoint") && !TextUtils.isEmpty(jsonParams.optString("endPoint"))) {
            _endPoint = jsonParams.optString("endPoint");
        }
        if (jsonParams.has("bucketName") && !TextUtils.isEmpty(jsonParams.optString("bucketName"))) {
            _bucketName = jsonParams.optString("bucketName");
        }

        // A size of 0 means "not given". A key that is present must hold a positive integer;
        // optInt yields 0 for a non-numeric value, which then fails with 4802.
        int width = 0, height = 0;
        if (jsonParams.has("imageWidth")) {
            width = jsonParams.optInt("imageWidth");
            if (width <= 0) {
                callback.failed("4802", "FAILED_ERROR_PARAMS: imageWidth");
                return;
            }
        }
        if (jsonParams.has("imageHeight")) {
            height = jsonParams.optInt("imageHeight");
            if (height <= 0) {
                callback.failed("4802", "FAILED_ERROR_PARAMS: imageHeight");
                return;
            }
        }

        if (context != null && bridge != null) {
            String targetFilePath = filePath;
            try {
                // Scaling happens only when both sizes are given. With imageWidth 200 and no
                // imageHeight, height stays 0 and the original file is uploaded unscaled.
                if (width > 0 && height > 0) {
                    targetFilePath = scaleImageToFile(this.context, filePath, width, height);
                }
            } catch (IOException e) {
                ALog.e("BoneOSS", "exception happens in scale");
                e.printStackTrace();
                callback.failed("5002", "scale failed");
                return;
            }
            uploadWithCredential(this.context, this.bridge,
                    fileName, targetFilePath, _endPoint, _bucketName, callback);
        } else {
            callback.failed("4801", "FAILED_NO_INITIALIZED");
        }
    }

    static void uploadWithCredential(final Context context,
                                     final IJSBridge bridge,
                                     final String objectName, final String localFilePath,
                                     final String endPoint, final String bucketName, final BoneCallback jsCallback) {
        // The endpoint is checked before any network call, since the caller may have supplied it.
        if (!OssUploadPlugin.isOssEndPoint(endPoint)) {
            jsCallback.failed("4802", "FAILED_ERROR_PARAMS: endPoint");
            return;
        }
        MtopAlinkOSSUploadCredentialGetRequest credentialGetRequest = new MtopAlinkOSSUploadCredentialGetRequest();
        credentialGetRequest.setBucketName(bucketName);
        MTopBusiness business = new MTopBusiness();
        business.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
                String accessKeyId = "";
                String accessKeySecret = "";
                String expiration = "";
                String securityToken = "";

                // Only a response with code "1000" and a map payload counts as success. Anything
                // else, including a null data field, reports 5000.
                if (response.data != null && "1000".equals(response.data.code)
                        && response.data.data instanceof Map) {

                    // If a field is not a String the cast throws, leaving that field and the ones
                    // after it as empty strings. build then returns null for an empty key id or
                    // secret, and the call fails with 4201.
                    try {
                        Map aliossCredentialMap = (Map) response.data.data;
                        accessKeyId = (String) aliossCredentialMap.get("accessKeyId");
                        accessKeySecret = (String) aliossCredentialMap.get("accessKeySecret");
                        expiration = (String) aliossCredentialMap.get("expiration");
                        securityToken = (String) aliossCredentialMap.get("securityToken");
                    } catch (Exception e) {
                        Log.e("BoneOSS", "exception happens when parse response");
                        e.printStackTrace();
                    }

                    OssAccessor3 accessor = OssAccessor3.build(context, endPoint, accessKeyId, accessKeySecret, securityToken);
                    if (accessor == null) {
                        jsCallback.failed("4201", "INVOKE_UNKNOW");
                    } else {
                        // objectName is used directly as the object key, so uploading again under
                        // an existing name writes to the same key.
                        accessor.uploadAsync(bucketName, objectName, localFilePath, new OSSCompletedCallback<OssPutRequest, OssPutResult>() {
                                    @Override
                                    public void onSuccess(OssPutRequest ossRequest, OssPutResult ossResult) {
                                        jsCallback.success(new JSONObject());
                                    }

                                    @Override
                                    public void onFailure(OssPutRequest ossRequest, ClientException clientException, ServiceException serviceException) {
                                        jsCallback.failed("5001", "UPLOAD_FAILED");
                                    }
                                },
                                new OSSProgressCallback<OssPutRequest>() {
                                    // This starts at 0, so the first progress call is always
                                    // reported. The field belongs to this one upload's callback.
                                    long lastProgressTime = 0;

                                    @Override
                                    public void onProgress(OssPutRequest request, long currentSize, long totalSize) {
                                        // report at most every 300 ms, and always on completion
                                        if (totalSize == currentSize || (System.currentTimeMillis() - lastProgressTime) >= 300) {
                                            lastProgressTime = System.currentTimeMillis();
                                            JSONObject data = new JSONObject();
                                            try {
                                                data.put("fileName", objectName);
                                                data.put("total", totalSize);
                                                data.put("progress", currentSize);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Progress events go to the bridge, not the
                                            // BoneCallback, which only gets the final success or
                                            // failure.
                                            bridge.emit("BoneUploadProgressChanged", data);
                                        }
                                    }
                                });
                    }

                } else {
                    jsCallback.failed("5000", "request app.getUploadCredential failed");
                }

            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
                jsCallback.failed("5000", "request app.getUploadCredential failed");
            }

            @Override
            public boolean needUISafety() {
                // false is returned for needUISafety; the listener methods only send callbacks and
                // start the upload.
                return false;
            }
        });
        business.request(credentialGetRequest, "app.getUploadCredential");
    }


    /**
     * Reads the MediaStore DATA column for the URI and returns the first row's value. It returns
     * "" when context is null, the query yields no cursor, the column is missing, there are no
     * rows or the value is null.
     */
    static String getFilePathFromUri(Context context, Uri contentUri) {
        String filePath = "";
        if (context == null) {
            return filePath;
        }

        String[] projection = {MediaStore.Images.Media.DATA};
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(contentUri, projection, null, null, null);
        if (cursor != null) {
            try {
                int idx = cursor.getColumnIndex(projection[0]);
                if (cursor.moveToFirst() && idx >= 0) {
                    filePath = cursor.getString(idx);
                }
            } finally {
                // The cursor is closed in finally so it is released even if reading throws.
                cursor.close();
            }
        }

        return filePath == null ? "" : filePath;
    }

    /**
     * Writes a copy of the image scaled to exactly width by height, so the aspect ratio changes
     * when the sizes don't match it. The copy is saved as JPEG at quality 100 in the external
     * storage root under "temp_" plus the input name, so "a.png" becomes "temp_a.png" holding JPEG
     * data. Returns "" when the input file does not exist.
     */
    static String scaleImageToFile(Context context, String filePath, int width, int height) throws IOException {
        String newFilePath = "";
        File inputFile = new File(filePath);
        if (inputFile.exists()) {
            File sdCard = Environment.getExternalStorageDirectory();
            File outputFile = new File(sdCard, "temp_" + inputFile.getName());
            newFilePath = outputFile.toString();
            Bitmap inputBmp = BitmapFactory.decodeFile(inputFile.getAbsolutePath());
            if (inputBmp == null) {
                // decodeFile returns null for a file it cannot decode, which would otherwise fail
                // later in createScaledBitmap.
                throw new IOException("decode failed");
            }
            Bitmap zoomImage = Bitmap.createScaledBitmap(inputBmp, width, height, true);
            FileOutputStream out = new FileOutputStream(newFilePath);
            try {
                zoomImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // flush and close run in finally so the stream is released even if compress
                // throws.
                out.flush();
                out.close();
            }
        }

        return newFilePath;
    }


}
