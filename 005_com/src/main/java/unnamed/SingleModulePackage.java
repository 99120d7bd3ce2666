/*
 * Exposes a single native module, PerformanceTrackerModule, to React Native through a lazy
 * package. Its Provider builds the module from the ReactApplicationContext captured from
 * getNativeModules, and only when get() is called. The package has no JavaScript modules or view
 * managers, and gets its module metadata through LazyReactPackage's reflection helper.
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

public class SingleModulePackage extends LazyReactPackage {

    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
        List<ModuleSpec> moduleSpecList = new ArrayList<>(10);
        // PerformanceTrackerModule
        ModuleSpec perfTrackSpec = new ModuleSpec(PerformanceTrackerModule.class, new Provider<NativeModule>() {
            // Each get() builds a new tracker module; the Provider caches nothing.
            @Override
            public NativeModule get() {
                return createModule();
            }

            public NativeModule createModule() {
                // The context comes from the final getNativeModules parameter captured by this
                // anonymous class.
                return new PerformanceTrackerModule(reactContext);
            }
        });
        moduleSpecList.add(perfTrackSpec);
        return moduleSpecList;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // No JavaScript module interfaces are declared.
        return Collections.emptyList();
    }

    @Override
    public List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Metadata comes from the framework's reflection lookup for this package.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
