/*
 * Caches whether the app is debuggable by testing FLAG_DEBUGGABLE in the application info inside
 * init. isDebug returns false until init has run, and also if that lookup throws.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class AppDebugUtil {

    private static boolean debuggable = false;

    /**
     * 判断是否是 Debug包
     */
    public static boolean isDebug() {
        return debuggable;
    }

    public static void init(Application application) {
        try {
            debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (final Exception ignore) {
        }
    }
}
