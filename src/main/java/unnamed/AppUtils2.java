package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils2 {
    /** Whether the app was built debuggable. */
    public static boolean isApkDebugable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
