// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.jsbridge.api;

import android.taobao.windvane.util.TaoLog;

/** Sets up the built-in JS APIs; this stand-in has none beyond the plugins the app registers. */
public class WVAPI {
    private static boolean setUp;

    public static void setup() {
        if (!setUp) {
            setUp = true;
            TaoLog.i("WVAPI", "setup");
        }
    }
}
