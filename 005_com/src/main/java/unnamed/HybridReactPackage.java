/*
 * Registers the hybrid page's native parts with React Native. Native code gets one WebNativeModule
 * built on the React context. Views get a web view manager and a fragment view manager. No
 * JavaScript module classes are declared, so the package adds nothing on the JavaScript module
 * side.
 */
package unnamed;

import com.aliyun.alink.sdk.rn.external.viewmanagers.webview.ReactWebViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.pnf.dex2jar3;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HybridReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // Arrays.asList gives a fixed-size list, so callers can read it but not add or remove
        // entries.
        return Arrays.<NativeModule>asList(
                new WebNativeModule(reactContext)
        );
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        return Arrays.<ViewManager>asList(
                new ReactWebViewManager(),
                new FragmentViewManager()
        );
    }
}
