package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Small values the health pages keep between visits; clear() forgets them all. */
public class CacheUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("health_cache", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defValue) {
        return prefs(context).getFloat(key, defValue);
    }

    public static void setFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
