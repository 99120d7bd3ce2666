package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system's settings page of this app, where its permissions are granted. */
public class PermissionPageHelper {
    private final Activity activity;

    public PermissionPageHelper(Activity activity) {
        this.activity = activity;
    }

    public void goApplicationDetails() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
