// Stand-in for the bundle framework's log helper.
package android.taobao.atlas.wrapper;

import android.util.Log;

public class WrapperUtil {
    public static void appendLog(String key, String value) {
        Log.i("atlas", key + "=" + value);
    }
}
