/*
 * Stores five boolean first-time flags in one private preferences file named KEY_SHARE_PRE:
 * camera, external storage reading, audio recording, location and phone state. Each getter returns
 * true when its key has never been written, and false when the context is null. Callers therefore
 * see "first time" until the matching setter stores false. Getters and setters pair by key string,
 * so a new flag needs the same key in both methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstRunPrefs {

    /**
     * Reads KEY_CAMERA_PRE. A null context gives false rather than the true default, so the caller
     * cannot tell it apart from a stored false.
     */
    public static boolean getCamerafrist(Context context) {
        boolean firstrun = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("KEY_SHARE_PRE", Context.MODE_PRIVATE);
            if (preferences != null) {
                // The true default applies only when the key is absent; a stored value is returned
                // as is.
                firstrun = preferences.getBoolean("KEY_CAMERA_PRE", true);
            }
        }
        return firstrun;
    }

    /**
     * Same pattern for KEY_READ_EXTERNAL_STORAGE_PRE, which setReadExternalStoragefrist writes.
     */
    public static boolean getReadExternalStoragefrist(Context context) {
        boolean firstrun = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("KEY_SHARE_PRE", Context.MODE_PRIVATE);
            if (preferences != null) {
                firstrun = preferences.getBoolean("KEY_READ_EXTERNAL_STORAGE_PRE", true);
            }
        }
        return firstrun;
    }

    /**
     * Same pattern for KEY_SHARE_RECORD_AUDIO_PRE, which setRecordAudiopreisfrist writes.
     */
    public static boolean getRecordAudiopreisfrist(Context context) {
        boolean firstrun = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("KEY_SHARE_PRE", Context.MODE_PRIVATE);
            if (preferences != null) {
                firstrun = preferences.getBoolean("KEY_SHARE_RECORD_AUDIO_PRE", true);
            }
        }
        return firstrun;
    }

    /**
     * Same pattern for KEY_SHARE_LOCATION_PRE, which setLocaionPreIsFrist writes.
     */
    public static boolean getLocaionPreIsFrist(Context context) {
        boolean firstrun = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("KEY_SHARE_PRE", Context.MODE_PRIVATE);
            if (preferences != null) {
                firstrun = preferences.getBoolean("KEY_SHARE_LOCATION_PRE", true);
            }
        }
        return firstrun;
    }

    /**
     * Same pattern for KEY_SHARE_PHONE_STATE_PRE, which setReadPhoneStateIsFrist writes.
     */
    public static boolean getReadPhoneStateIsFrist(Context context) {
        boolean firstrun = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("KEY_SHARE_PRE", Context.MODE_PRIVATE);
            if (preferences != null) {
                firstrun = preferences.getBoolean("KEY_SHARE_PHONE_STATE_PRE", true);
            }
        }
        return firstrun;
    }

    /**
     * Writes with commit, which blocks until the value is stored; its boolean result is ignored. A
     * null context skips the write.
     */
    public static void setReadPhoneStateIsFrist(Context context, boolean isfrist) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("KEY_SHARE_PRE", Context.MODE_PRIVATE);
            if (preferences != null) {
                preferences.edit().putBoolean("KEY_SHARE_PHONE_STATE_PRE", isfrist).commit();
            }
        }
    }

    /**
     * Writes KEY_SHARE_LOCATION_PRE with the same blocking commit.
     */
    public static void setLocaionPreIsFrist(Context context, boolean isfrist) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("KEY_SHARE_PRE", Context.MODE_PRIVATE);
            if (preferences != null) {
                preferences.edit().putBoolean("KEY_SHARE_LOCATION_PRE", isfrist).commit();
            }
        }
    }

    /**
     * Writes KEY_SHARE_RECORD_AUDIO_PRE with the same blocking commit.
     */
    public static void setRecordAudiopreisfrist(Context context, boolean isfrist) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("KEY_SHARE_PRE", Context.MODE_PRIVATE);
            if (preferences != null) {
                preferences.edit().putBoolean("KEY_SHARE_RECORD_AUDIO_PRE", isfrist).commit();
            }
        }
    }

    /**
     * Writes KEY_READ_EXTERNAL_STORAGE_PRE with the same blocking commit.
     */
    public static void setReadExternalStoragefrist(Context context, boolean isfrist) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("KEY_SHARE_PRE", Context.MODE_PRIVATE);
            if (preferences != null) {
                preferences.edit().putBoolean("KEY_READ_EXTERNAL_STORAGE_PRE", isfrist).commit();
            }
        }
    }

    /**
     * Writes KEY_CAMERA_PRE with the same blocking commit.
     */
    public static void setCamerafrist(Context context, boolean isfrist) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("KEY_SHARE_PRE", Context.MODE_PRIVATE);
            if (preferences != null) {
                preferences.edit().putBoolean("KEY_CAMERA_PRE", isfrist).commit();
            }
        }
    }

}
