// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.extra.jsbridge;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.api.WVCamera;
import android.taobao.windvane.webview.IWVWebView;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

/**
 * The upload service the camera API hands taken pictures to; registered by class. There is no
 * file store to send to, so a file that exists is answered with its own file:// address as the
 * resource URL, and a missing one with an error.
 */
public class TBUploadService {
    public void initialize(Context context, IWVWebView webView) {
    }

    public void doUpload(WVCamera.UploadParams params, WVCallBackContext callback) {
        File file = params == null || params.filePath == null ? null : new File(params.filePath);
        JSONObject result = new JSONObject();
        if (file != null && file.isFile()) {
            result.put("resourceURL", "file://" + file.getAbsolutePath());
            callback.success(result.toJSONString());
        } else {
            result.put("errorCode", "FILE_NOT_FOUND");
            result.put("errorMsg", "no file " + (params == null ? null : params.filePath));
            callback.error(result.toJSONString());
        }
    }
}
