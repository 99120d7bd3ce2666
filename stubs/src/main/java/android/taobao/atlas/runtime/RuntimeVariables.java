// Stand-in for the bundle runtime's variables: all bundles load from the app's own class loader here.
package android.taobao.atlas.runtime;

public class RuntimeVariables {
    public static ClassLoader delegateClassLoader = RuntimeVariables.class.getClassLoader();
}
