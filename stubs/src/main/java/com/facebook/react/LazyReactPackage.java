// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A package that lists its modules as specs and makes each one through its provider. */
public abstract class LazyReactPackage implements ReactPackage {

    /** Lists the module classes of the package's native module specs. */
    public static ReactModuleInfoProvider getReactModuleInfoProviderViaReflection(final LazyReactPackage lazyReactPackage) {
        return new ReactModuleInfoProvider() {
            @Override
            public Map<Class, String> getReactModuleInfos() {
                Map<Class, String> infos = new LinkedHashMap<Class, String>();
                for (ModuleSpec spec : lazyReactPackage.getNativeModules(null)) {
                    infos.put(spec.getType(), spec.getType().getName());
                }
                return infos;
            }
        };
    }

    public abstract List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext);

    public List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    public abstract ReactModuleInfoProvider getReactModuleInfoProvider();

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<NativeModule>();
        for (ModuleSpec spec : getNativeModules(reactContext)) {
            modules.add(spec.getProvider().get());
        }
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> managers = new ArrayList<ViewManager>();
        List<ModuleSpec> specs = getViewManagers(reactContext);
        if (specs != null) {
            for (ModuleSpec spec : specs) {
                managers.add((ViewManager) spec.getProvider().get());
            }
        }
        return managers;
    }
}
