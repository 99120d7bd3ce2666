/*
 * Exposes BoneBridge, HotLoaderModule and KeyEventModule to React Native as lazily built native
 * modules. It also declares the BoneBootStrap JavaScript module, which is the javascriptmodules
 * type of that name, not the native module registered by BoneHotLoaderPackage. Each Provider
 * builds its module from the ReactApplicationContext given to getNativeModules, and only when the
 * framework calls get(). The package has no view managers, and it gets its metadata by reflection
 * like the other packages.
 */
package unnamed;

import com.aliyun.alink.alirn.rnpackage.alinkcore.javascriptmodules.bone.BoneBootStrap;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone.BoneBridge;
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

public class BoneNativePackage extends LazyReactPackage {

    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
        // The three specs are added in order: bridge, then hot loader, then key events.
        List<ModuleSpec> moduleSpecList = new ArrayList<>(3);
        // BoneBridge
        ModuleSpec boneBridgeSpec = new ModuleSpec(BoneBridge.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                // Each call builds a new BoneBridge from the captured context; the Provider keeps
                // no instance.
                return createModule();
            }

            public NativeModule createModule() {
                return new BoneBridge(reactContext);
            }
        });
        moduleSpecList.add(boneBridgeSpec);
        // HotLoaderModule
        ModuleSpec hotLoaderSpec = new ModuleSpec(HotLoaderModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return createModule();
            }

            public NativeModule createModule() {
                // This is HotLoaderModule from this package, not the V2 module used by
                // BoneHotLoaderPackage.
                return new HotLoaderModule(reactContext);
            }
        });
        moduleSpecList.add(hotLoaderSpec);
        // KeyEventModule
        ModuleSpec keyEventSpec = new ModuleSpec(KeyEventModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return createModule();
            }

            public NativeModule createModule() {
                // The key event module is built lazily from the same context as the others.
                return new KeyEventModule(reactContext);
            }
        });
        moduleSpecList.add(keyEventSpec);
        return moduleSpecList;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // This is the only list in these packages that contains a JavaScript module interface:
        // BoneBootStrap, which native code can call into.
        List<Class<? extends JavaScriptModule>> moduleList = new ArrayList<>(1);
        moduleList.add(BoneBootStrap.class);
        return moduleList;
    }

    @Override
    public List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Metadata comes from LazyReactPackage's reflection lookup for this package.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
