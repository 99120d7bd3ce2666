package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Hands an authorisation's result (the redirect URI with its result code) to the app it names. */
public final class AuthResultDispatcher {
    private AuthResultDispatcher() {
    }

    public static void sendResult(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.w("AuthResultDispatcher", "no app for " + url);
        }
    }
}
