package unnamed;

import android.util.Log;

/**
 * Sends a user-track event: a type with two arguments and a JSON body. Here it is logged.
 */
public class UtTracker {
    public static void sendUTEvent(String type, String arg1, String arg2, String args) {
        Log.i("UtTracker", type + " " + arg1 + " " + arg2 + " " + args);
    }
}
