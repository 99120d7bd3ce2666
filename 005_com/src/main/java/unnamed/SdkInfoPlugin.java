/*
 * Answers one capability query from page script with fixed os and version data. Other actions get
 * no callback, yet execute still returns true.
 */
package unnamed;

/**
 * js调用判断是否支持时使用的插件
 */
public class SdkInfoPlugin extends WebViewPlugin {

    private static final String TAG = SdkInfoPlugin.class.getSimpleName();

    @Override
    public boolean execute(String action, String params, CallbackContext callback) {
        if ("isWindVaneSDK".equals(action)) {
            isWindVaneSDK(callback, params);
        }
        return true;
    }

    public void isWindVaneSDK(CallbackContext callback, String params) {
        PluginResult result = new PluginResult();

        result.addData("os", "android");
        result.addData("version", "4.5.1");

        // Only writes the debug line when logging is enabled.
        if (LogUtil2.getLogStatus()) {
            LogUtil2.d("Base", "isWindVaneSDK: version=4.5.1");
        }
        callback.success(result);
    }
}
