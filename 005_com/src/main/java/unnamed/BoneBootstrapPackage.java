/*
 * Registers three native modules with React Native as a lazy package. Each ModuleSpec pairs a
 * module class with a Provider that builds the module only when the bridge asks for it, using the
 * reactContext captured from getNativeModules. No JavaScript modules or view managers are
 * contributed, and module metadata comes from the LazyReactPackage reflection helper.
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

public class BoneBootstrapPackage extends LazyReactPackage {
    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
        // Sized for the three specs added below, and the specs are added in the order they are
        // handed to the bridge.
        List<ModuleSpec> res = new ArrayList<>(3);
        // Each Provider returns a new instance on every get() call, so the package itself holds no
        // module instances. BoneBootStrap here is the native module from the nativemodules
        // package.
        res.add(new ModuleSpec(BoneBootStrap.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new BoneBootStrap(reactContext);
            }
        }));
        res.add(new ModuleSpec(BoneBridge.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new BoneBridge(reactContext);
            }
        }));
        res.add(new ModuleSpec(HotLoaderModuleV2.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new HotLoaderModuleV2(reactContext);
            }
        }));
        return res;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // Empty, so this package contributes only native modules.
        return Collections.emptyList();
    }

    @Override
    public List<ModuleSpec> getViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Module info is read by reflection on this package instead of being listed by hand.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
