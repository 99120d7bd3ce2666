// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.jsbridge.api;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

/** Camera JS API: keeps the upload service class that pictures are handed to. */
public class WVCamera {
    private Context context;
    private IWVWebView webView;

    /** What to upload: the file, the business it is for, API version and mode. */
    public class UploadParams {
        public String bizCode;
        public String v;
        public String filePath;
        public String mode;
    }

    public void initialize(Context context, IWVWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    private static Class<?> uploadService;

    public static void registerUploadService(Class<?> service) {
        uploadService = service;
    }

    public static Class<?> getUploadService() {
        return uploadService;
    }
}
