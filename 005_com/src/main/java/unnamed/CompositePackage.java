/*
 * Presents several React packages as one: each factory method asks every wrapped package in list
 * order and concatenates the results, skipping packages that return null.
 */
package unnamed;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

class CompositePackage implements ReactPackage {

    List<ReactPackage> packages = new ArrayList<>(10);

    public CompositePackage(List<ReactPackage> packages) {
        // Keeps the caller's list itself rather than a copy, so later additions to or clearing of
        // that list change what the factory methods return; the empty list set on the field is
        // replaced here.
        this.packages = packages;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage rPackage : packages) {
            List<NativeModule> nativeModules = rPackage.createNativeModules(reactContext);
            // A package that returns null adds nothing, since passing null to addAll would throw.
            if (nativeModules != null) {
                modules.addAll(nativeModules);
            }
        }
        return modules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        List<Class<? extends JavaScriptModule>> modules = new ArrayList<>();
        for (ReactPackage rPackage : packages) {
            // The combined list keeps the order in which the packages were added.
            List<Class<? extends JavaScriptModule>> javaScriptModules = rPackage.createJSModules();
            if (javaScriptModules != null) {
                modules.addAll(javaScriptModules);
            }
        }
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage rPackage : packages) {
            List<ViewManager> props = rPackage.createViewManagers(reactContext);
            if (props != null) {
                viewManagers.addAll(props);
            }
        }
        return viewManagers;
    }
}
