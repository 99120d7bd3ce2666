// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.devsupport;

/** Where a development server serves bundles (no server runs here: the format is kept only). */
public class DevServerHelper {
    private static String bundleUrlFormat = "http://%s/%s.bundle?platform=android&dev=%s&hot=%s";

    public static void setBundleUrlFormat(String format) {
        bundleUrlFormat = format;
    }

    public static String getBundleUrlFormat() {
        return bundleUrlFormat;
    }
}
