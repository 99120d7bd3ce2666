// Stand-in for the bundle framework's runtime variables: only the members this project reads.
package android.taobao.atlas.runtime;

import android.app.Application;

/**
 * What the bundle framework keeps for the running process: its Application, and the class loader
 * that finds the classes of the bundles. Here every bundle is built into the app, so that loader
 * is the app's own.
 */
public class RuntimeVariables {
    public static Application androidApplication = currentApplication();
    public static ClassLoader delegateClassLoader = RuntimeVariables.class.getClassLoader();

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
