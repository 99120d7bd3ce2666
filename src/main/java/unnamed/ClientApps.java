package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether a client app (by package name) is installed. */
final class ClientApps {
    private ClientApps() {
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
