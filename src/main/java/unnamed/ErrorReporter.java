package unnamed;

import android.content.Context;

/**
 * Records the remote-help SDK's media errors (a recorder that may not record): the log and the
 * last one, by the app's preferences.
 */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Context context, String error) {
        SmartLog.logError("media error: " + error);
        if (context != null) {
            context.getSharedPreferences("cchelper_errors", Context.MODE_PRIVATE).edit()
                    .putString("last_error", error).putLong("last_time", System.currentTimeMillis()).apply();
        }
    }
}
