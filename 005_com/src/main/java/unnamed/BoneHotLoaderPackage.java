/*
 * Exposes three native modules to React Native through a lazy package: BoneBootStrap, BoneBridge
 * and HotLoaderModuleV2. Each ModuleSpec pairs a module class with a Provider, so a module is only
 * constructed when the framework asks for it. Every Provider builds its module from the same
 * ReactApplicationContext that was passed to getNativeModules. The package declares no JavaScript
 * modules and no view managers, and gets its module metadata through LazyReactPackage's reflection
 * helper.
 */
package unnamed;

import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone.BoneBootStrap;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone.BoneBridge;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.hotloader.HotLoaderModuleV2;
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

public class BoneHotLoaderPackage extends LazyReactPackage {

    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
        // Capacity 3 matches the three specs added below, and they are added in a fixed order:
        // bootstrap, bridge, hot loader.
        List<ModuleSpec> moduleSpecList = new ArrayList<>(3);
        // BoneBootStrap
        ModuleSpec boneBootStrap = new ModuleSpec(BoneBootStrap.class, new Provider<NativeModule>() {
            // get() builds a fresh BoneBootStrap on every call; nothing is cached here, so how
            // often a module is created is up to the caller of the Provider.
            @Override
            public NativeModule get() {
                return createModule();
            }

            public NativeModule createModule() {
                // reactContext is declared final in getNativeModules so that the anonymous
                // Provider can capture it.
                return new BoneBootStrap(reactContext);
            }
        });
        moduleSpecList.add(boneBootStrap);

        // BoneBridge
        ModuleSpec boneBridgeSpec = new ModuleSpec(BoneBridge.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return createModule();
            }

            public NativeModule createModule() {
                return new BoneBridge(reactContext);
            }
        });
        moduleSpecList.add(boneBridgeSpec);
        // HotLoaderModule
        ModuleSpec hotLoaderSpec = new ModuleSpec(HotLoaderModuleV2.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return createModule();
            }

            public NativeModule createModule() {
                // This uses the V2 hot loader module, not the HotLoaderModule class that
                // BoneNativePackage registers.
                return new HotLoaderModuleV2(reactContext);
            }
        });
        moduleSpecList.add(hotLoaderSpec);
        return moduleSpecList;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // An empty list means this package defines no JavaScript module interfaces for native code
        // to call.
        return Collections.emptyList();
    }

    @Override
    public List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
        // The package contributes no UI components.
        return Collections.emptyList();
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Module metadata comes from the framework's reflection-based lookup for this package, not
        // from a hand-built provider.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
