/*
 * Merges several React packages into one by asking each, in list order, for its native modules, JS
 * modules and view managers and concatenating the results into new lists. Packages that return
 * null contribute nothing, and duplicates are kept as returned.
 */
package unnamed;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

class CombinedReactPackage implements ReactPackage {

    List<ReactPackage> packages;

    public CombinedReactPackage(List<ReactPackage> packages) {
        // Stores the caller's list itself, not a copy, so changes to it show up on the next create
        // call.
        this.packages = packages;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext context) {
        List<NativeModule> nativeModules = new ArrayList<>();
        for (ReactPackage rp : packages) {
            List<NativeModule> modules = rp.createNativeModules(context);
            // A null list from a package is skipped rather than passed to addAll.
            if (modules != null) {
                nativeModules.addAll(modules);
            }
        }
        return nativeModules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        List<Class<? extends JavaScriptModule>> jsModules = new ArrayList<>();
        for(ReactPackage rp : packages) {
            List<Class<? extends JavaScriptModule>> modules = rp.createJSModules();
            if(modules != null) {
                jsModules.addAll(modules);
            }
        }
        return jsModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext context) {
        List<ViewManager> viewManagers = new ArrayList<>();
        for(ReactPackage rp : packages) {
            List<ViewManager> modules = rp.createViewManagers(context);
            if(modules != null) {
                viewManagers.addAll(modules);
            }
        }

        // Order follows the list: with packages A then B, A's view managers come first.
        return viewManagers;
    }
}
