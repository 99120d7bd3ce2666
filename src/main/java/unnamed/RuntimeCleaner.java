package unnamed;

import android.app.Application;

/** Before the process ends for an update: the downloaded packages that were installed are deleted. */
public class RuntimeCleaner {
    public static void clear(Application application) {
        PatchCache.getInstance().clearCache();
    }
}
