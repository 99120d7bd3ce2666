// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.cxxbridge;

/** Main-thread checks and posting (same as the bridge package's). */
public class UiThreadUtil {
    public static boolean isOnUiThread() {
        return com.facebook.react.bridge.UiThreadUtil.isOnUiThread();
    }

    public static void assertOnUiThread() {
        com.facebook.react.bridge.UiThreadUtil.assertOnUiThread();
    }

    public static void runOnUiThread(Runnable runnable) {
        com.facebook.react.bridge.UiThreadUtil.runOnUiThread(runnable);
    }
}
