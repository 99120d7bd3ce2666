// Stand-in for the plug-in bundle runtime's globals: here the bundles are one app, so the delegate
// class loader is the app's own and the application is the running one (set by whoever starts it).
package android.taobao.atlas.runtime;

import android.app.Application;

public class RuntimeVariables {
    public static ClassLoader delegateClassLoader = RuntimeVariables.class.getClassLoader();
    public static Application androidApplication;
}
