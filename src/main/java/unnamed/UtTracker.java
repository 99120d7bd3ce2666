package unnamed;

import android.util.Log;

import com.ut.mini.UTAnalytics;

/**
 * Sends a user-track event: a type with two arguments and a JSON body. Here it is logged.
 * Also holds the app key the events are sent under and the signed-in user they belong to.
 */
public class UtTracker {
    private static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }

    /** The signed-in user, by nick and id, goes with every later event. */
    public static void updateUserInfo(String nick, String userId) {
        UTAnalytics.getInstance().updateUserAccount(nick, userId);
    }

    public static void sendUTEvent(String type, String arg1, String arg2, String args) {
        Log.i("UtTracker", "[" + appKey + "] " + type + " " + arg1 + " " + arg2 + " " + args);
    }
}
