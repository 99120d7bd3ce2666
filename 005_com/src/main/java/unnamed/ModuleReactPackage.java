/*
 * Lazy React Native package whose only native module is PerformanceTrackerModule. The module is
 * created on first request with the context passed to getNativeModules. The package adds no
 * JavaScript modules or view managers.
 */
package unnamed;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

public class ModuleReactPackage extends LazyReactPackage {
    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
        // Capacity 10 only presizes the list, and just one spec is added.
        List<ModuleSpec> res = new ArrayList<>(10);
        res.add(new ModuleSpec(
                PerformanceTrackerModule.class,
                new Provider<NativeModule>() {
                    @Override
                    public PerformanceTrackerModule get() {
                        return new PerformanceTrackerModule(reactContext);
                    }
                }));
        return res;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ModuleSpec> getViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Module info is read by reflection on this package.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
