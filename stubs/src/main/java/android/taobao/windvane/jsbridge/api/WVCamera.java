// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.jsbridge.api;

/** Camera JS API: keeps the upload service class that pictures are handed to. */
public class WVCamera {
    private static Class<?> uploadService;

    public static void registerUploadService(Class<?> service) {
        uploadService = service;
    }

    public static Class<?> getUploadService() {
        return uploadService;
    }
}
