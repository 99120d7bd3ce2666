package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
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

public class BoneOssUploader extends AbstractBonePlugin {
    @MethodExported(name = "uploadFile")
    public void upload(JSONObject params, final BoneCallback callback) {
        // These defaults stay in use unless params carries a non-empty override.
        String endPoint = "https://oss-cn-hangzhou.aliyuncs.com";
        String bucketName = "for-mteam-ts";

        String fileName = params.optString("fileName");
        String filePath = params.optString("filePath");

        if (TextUtils.isEmpty(fileName)) {
            callback.failed("4200", "INVOKE_NEED_PARAMS");
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            callback.failed("4200", "INVOKE_NEED_PARAMS");
            return;
        }

        // A content URI is resolved through the media "_data" column; if that yields nothing the
        // path is empty and the existence check below fails with 4802. This is also the outcome
        // when context is null, since this step runs before the initialization check.
        if (filePath.startsWith("content://")) {
            filePath = getPathFromUri(context, Uri.parse(filePath));
        }

        if (filePath.startsWith("file://")) {
            filePath = filePath.substring("file://".length());
        }

        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            callback.failed("4802", "FAILED_ERROR_PARAMS: filePath");
            return;
        }

        // Only presence and non-emptiness are checked here; whether the endpoint is acceptable is
        // decided in uploadToOss.
        if (params.has("endPoint") && !TextUtils.isEmpty(params.optString("endPoint"))) {
            endPoint = params.optString("endPoint");
        }

        if (params.has("bucketName") && !TextUtils.isEmpty(params.optString("bucketName"))) {
            bucketName = params.optString("bucketName");
        }

        // Checked after parameter validation, so bad input reports its own code even when the
        // plugin is uninitialized.
        if (context == null || bridge == null) {
            callback.failed("4801", "FAILED_NO_INITIALIZED");
            return;
        }

        uploadToOss(context, bridge, fileName, filePath, endPoint, bucketName, callback);
    }

    /**
     * Same flow as uploadFile, with optional resizing before the upload.
     */
    @MethodExported
    public void uploadImage(JSONObject params, final BoneCallback callback) {
        String endPoint = "https://oss-cn-hangzhou.aliyuncs.com";
        String bucketName = "for-mteam-ts";

        String fileName = params.optString("fileName");
        String filePath = params.optString("filePath");
        // Zero means no size was given; a positive width and height together are what trigger
        // scaling.
        int width = 0;
        int height = 0;

        if (TextUtils.isEmpty(fileName)) {
            callback.failed("4200", "INVOKE_NEED_PARAMS");
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            callback.failed("4200", "INVOKE_NEED_PARAMS");
            return;
        }

        if (filePath.startsWith("content://")) {
            filePath = getPathFromUri(context, Uri.parse(filePath));
        }

        if (filePath.startsWith("file://")) {
            filePath = filePath.substring("file://".length());
        }

        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            callback.failed("4802", "FAILED_ERROR_PARAMS: filePath");
            return;
        }

        if (params.has("endPoint") && !TextUtils.isEmpty(params.optString("endPoint"))) {
            endPoint = params.optString("endPoint");
        }

        if (params.has("bucketName") && !TextUtils.isEmpty(params.optString("bucketName"))) {
            bucketName = params.optString("bucketName");
        }

        // optInt returns 0 for a non-numeric value, so a present key that is zero, negative or not
        // a number fails with 4802.
        if (params.has("imageWidth")) {
            width = params.optInt("imageWidth");
            if (width <= 0) {
                callback.failed("4802", "FAILED_ERROR_PARAMS: imageWidth");
                return;
            }
        }

        if (params.has("imageHeight")) {
            height = params.optInt("imageHeight");
            if (height <= 0) {
                callback.failed("4802", "FAILED_ERROR_PARAMS: imageHeight");
                return;
            }
        }

        if (context == null || bridge == null) {
            callback.failed("4801", "FAILED_NO_INITIALIZED");
            return;
        }

        try {
            // Both sizes are needed; with only imageWidth 200 given, the original file is uploaded
            // unscaled.
            if (width > 0 && height > 0) {
                // From here the upload sends the scaled JPEG copy, still under the caller's
                // fileName.
                filePath = scaleImage(context, filePath, width, height);
            }
        } catch (IOException e) {
            ALog.e("BoneOSS", "exception happens in scale");
            e.printStackTrace();
            callback.failed("5002", "scale failed");
            return;
        }

        uploadToOss(context, bridge, fileName, filePath, endPoint, bucketName, callback);
    }

    /**
     * Static, so context and bridge are passed in explicitly; every result is reported through the
     * given callback or bridge event.
     */
    static void uploadToOss(final Context context, final IJSBridge bridge, final String fileName, final String filePath, final String endPoint, final String bucketName, final BoneCallback callback) {
        // An endpoint that OssUploadPlugin rejects fails with 4802 before any network request.
        if (!OssUploadPlugin.isOssEndPoint(endPoint)) {
            callback.failed("4802", "FAILED_ERROR_PARAMS: endPoint");
            return;
        }
        // The credential request is scoped to the target bucket.
        MtopAlinkOSSUploadCredentialGetRequest request = new MtopAlinkOSSUploadCredentialGetRequest();
        request.setBucketName(bucketName);
        MTopBusiness business = new MTopBusiness();
        business.setListener(new MTopBusiness.IListener() {
            @Override
            public void onFailed(IMTopRequest iUilMTopRequest, MTopResponse mTopResponse) {
                callback.failed("5000", "request app.getUploadCredential failed");
            }

            @Override
            public void onSuccess(IMTopRequest iUilMTopRequest, MTopResponse mTopResponse) {
                // Proceeds only when the response code is "1000" and the payload is a Map; any
                // other reply fails with 5000.
                if (mTopResponse.data != null && "1000".equals(mTopResponse.data.code) && mTopResponse.data.data instanceof Map) {
                    String ak = "";
                    String as = "";
                    String expires = "";
                    String token = "";
                    // A parse failure is only logged; fields not yet read stay empty and the
                    // accessor is still built with them.
                    try {
                        Map<String, String> data = (Map) mTopResponse.data.data;
                        ak = data.get("accessKeyId");
                        as = data.get("accessKeySecret");
                        expires = data.get("expiration");
                        token = data.get("securityToken");
                    } catch (Exception e) {
                        Log.e("BoneOSS", "exception happens when parse response");
                        e.printStackTrace();
                    }

                    OssAccessor3 ossAccessor = OssAccessor3.build(context, endPoint, ak, as, token);
                    // A null accessor means the client could not be created from these values,
                    // reported as 4201.
                    if (ossAccessor == null) {
                        callback.failed("4201", "INVOKE_UNKNOW");
                        return;
                    }

                    ossAccessor.uploadAsync(bucketName, fileName, filePath, new OSSCompletedCallback<OssPutRequest, OssPutResult>() {
                        @Override
                        public void onSuccess(OssPutRequest request, OssPutResult result) {
                            callback.success(new JSONObject());
                        }

                        @Override
                        public void onFailure(OssPutRequest request, ClientException clientException, ServiceException serviceException) {
                            callback.failed("5001", "UPLOAD_FAILED");
                        }
                    }, new OSSProgressCallback<OssPutRequest>() {
                        // Each upload gets its own callback object, so throttling is per upload;
                        // the starting value of 0 lets the first event through.
                        long lastProgressTime = 0L;

                        @Override
                        public void onProgress(OssPutRequest request, long progress, long total) {
                            long now = System.currentTimeMillis();
                            long timeout = 300;
                            // Drops intermediate events less than 300 ms after the last emitted
                            // one. Example: total 1000, progress 400 at 100 ms is dropped, at 350
                            // ms it is emitted. The final event, with progress equal to total, is
                            // always emitted.
                            if ((total != progress) && (timeout > (now - lastProgressTime))) {
                                return;
                            }
                            lastProgressTime = System.currentTimeMillis();
                            JSONObject progressJson = new JSONObject();
                            try {
                                progressJson.put("fileName", fileName);
                                progressJson.put("total", total);
                                progressJson.put("progress", progress);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            bridge.emit("BoneUploadProgressChanged", progressJson);
                        }
                    });
                } else {
                    callback.failed("5000", "request app.getUploadCredential failed");
                }
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        // Returns at once; the listener above continues the flow when the credential reply
        // arrives.
        business.request(request, "app.getUploadCredential");
    }


    /**
     * Reads the "_data" column of the first row. It returns "" when context is null, the query
     * returns no cursor, there are no rows, or the value is null; the cursor is always closed.
     */
    static String getPathFromUri(Context context, Uri uri) {
        if (context == null) {
            return "";
        }
        String[] projection = { "_data" };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String path = "";
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(projection[0]);
                    path = cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }
        return path == null ? "" : path;
    }

    /**
     * Decodes the whole source bitmap and scales it to exactly imageWidth by imageHeight, ignoring
     * aspect ratio. It writes the result as quality-100 JPEG into the external storage root.
     * Example: /x/pic.png becomes <external>/temp_pic.png holding JPEG data. A missing source
     * returns "", and a decode failure throws IOException, which uploadImage maps to 5002.
     */
    static String scaleImage(Context context, String filePath, int imageWidth, int imageHeight) throws IOException {
        String curFilePath = "";
        final File sourceFile = new File(filePath);
        if (!sourceFile.exists()) {
            return curFilePath;
        }

        File path = Environment.getExternalStorageDirectory();
        File newFile = new File(path, "temp_" + sourceFile.getName());
        String newFilePath = newFile.toString();
        curFilePath = newFilePath;

        Bitmap img = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
        if (img == null) {
            throw new IOException("decode failed");
        }
        Bitmap workBitmap = Bitmap.createScaledBitmap(img, imageWidth, imageHeight, true/*filter*/);

        // write to SD card
        FileOutputStream out = new FileOutputStream(newFilePath);
        try {
            workBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // Flushed and closed in finally, so the stream is released even if compress throws.
            out.flush();
            out.close();
        }

        return curFilePath;
    }
}
