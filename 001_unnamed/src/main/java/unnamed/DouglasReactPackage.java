/*
 * Bundles the native pieces this feature contributes to React Native: one config module and two
 * view managers. setup registers a new instance by passing it to RnEnvironment.addBizPackage.
 */
package unnamed;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class DouglasReactPackage implements ReactPackage {

    public static void setup() {
        RnEnvironment.addBizPackage(new DouglasReactPackage());
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // The capacity matches the number of entries added: one module here and two view managers
        // below.
        List<NativeModule> modules = new ArrayList<>(1);
        modules.add(new DouglasConfigModule(reactApplicationContext));
        return modules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // This package declares no JavaScript modules.
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        List<ViewManager> viewManagers = new ArrayList<>(2);
        viewManagers.add(new PlayBarViewManager());
        viewManagers.add(new PlayingViewManager());
        return viewManagers;
    }
}
