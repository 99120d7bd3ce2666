package unnamed;

import android.content.Context;

import com.aliyun.alink.page.pageroutor.ARouter;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * The "WebNativeModule" of hybrid React pages: opens a web page through the app's router, from
 * the current activity when there is one.
 */
public class WebNativeModule extends ReactContextBaseJavaModule {

    public WebNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "WebNativeModule";
    }

    @ReactMethod
    public void openUrl(String url) {
        Context context = getCurrentActivity() != null ? getCurrentActivity() : getReactApplicationContext();
        ARouter.navigate(context, url);
    }
}
