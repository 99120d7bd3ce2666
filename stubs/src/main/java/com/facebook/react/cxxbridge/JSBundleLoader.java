// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.cxxbridge;

/** Says where a JS bundle comes from and loads it into a catalyst instance. */
public abstract class JSBundleLoader {

    public static JSBundleLoader createFileLoader(final String fileName) {
        return new JSBundleLoader() {
            @Override
            public String loadScript(CatalystInstanceImpl instance) {
                instance.loadScriptFromFile(fileName, fileName);
                return fileName;
            }
        };
    }

    /** Loads the bundle and answers its source URL. */
    public abstract String loadScript(CatalystInstanceImpl instance);
}
