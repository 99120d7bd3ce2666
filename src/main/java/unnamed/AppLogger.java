package unnamed;

import android.util.Log;

/** Debug log of the scanner pages, under one tag with the caller's tag prefixed as "tag#msg". */
public class AppLogger {
    public static void Logd(String tag, String msg) {
        if (tag != null && msg != null) {
            Log.d("AppLogger", tag + "#" + msg);
        }
    }

    public static void Logi(String tag, String msg) {
        if (tag != null && msg != null) {
            Log.i("AppLogger", tag + "#" + msg);
        }
    }

    public static void Logw(String tag, String msg) {
        if (tag != null && msg != null) {
            Log.w("AppLogger", tag + "#" + msg);
        }
    }
}
