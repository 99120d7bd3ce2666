// Stand-in for the image loader SDK's log switch: only the members this project calls.
package unnamed;

import android.util.Log;

/** Log level gate of the image loader, with android.util.Log levels (2 verbose ... 6 error). */
public class ImageLog {
    private static volatile int minLevel = Log.VERBOSE;

    public static void setMinLevel(int level) {
        minLevel = level;
    }
}
