/*
 * Registers this package's native modules and view managers with React Native. getNativeModules
 * wraps seven modules in ModuleSpec providers, so each module is built from the application
 * context only when the bridge first asks for it. createViewManagers builds all eleven view
 * managers at once on every call. No JavaScript modules are contributed, and
 * getReactModuleInfoProvider supplies the metadata the lazy package uses to list its modules
 * without creating them.
 */
package unnamed;

import com.aliyun.alink.sdk.rn.external.nativemodules.camera.CameraRollManager;
import com.aliyun.alink.sdk.rn.external.viewmanagers.webview.ReactWebViewManager;
import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

public class BoneReactPackage2 extends LazyReactPackage{

    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
        // Each anonymous Provider captures the reactContext parameter, which Java requires to be
        // final for that. Every module is therefore created against the context passed to this
        // call.
        List<ModuleSpec> list = new ArrayList<>(4);
        list.add(new ModuleSpec(BroadcastModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new BroadcastModule(reactContext);
            }
        }));
        list.add(new ModuleSpec(ColorPickerModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new ColorPickerModule(reactContext);
            }
        }));
        list.add(new ModuleSpec(RecyclerViewManager.RecyclerViewModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new RecyclerViewManager.RecyclerViewModule(reactContext);
            }
        }));
        list.add(new ModuleSpec(VideoViewManager.VideoViewModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new VideoViewManager.VideoViewModule(reactContext);
            }
        }));
        list.add(new ModuleSpec(OptionPickerViewManager.OptionPickerModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new OptionPickerViewManager.OptionPickerModule(reactContext);
            }
        }));
        list.add(new ModuleSpec(CameraRollManager.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new CameraRollManager(reactContext);
            }
        }));
        list.add(new ModuleSpec(BoneUIManagerModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new BoneUIManagerModule(reactContext);
            }
        }));
        return list;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(
            ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add to
        // it. The explicit ViewManager type argument keeps it a List<ViewManager> rather than the
        // narrowest common supertype of the eleven classes.
        return Arrays.<ViewManager>asList(
                new OptionPickerViewManager(),
                new IconFontViewManager(),
                new RecyclerViewManager(),
                new RecyclerViewCellManager(),
                new SwipeRefreshViewManager(),
                new SwitchViewManager(),
                new VideoViewManager(),
                new TabViewManager(),
                new BoneMapViewManager(),
                new ReactWebViewManager(),
                new BlackTextViewManager()

        );
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Finds, by reflection, the module-info provider generated for this package class instead
        // of building one by hand here.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
