package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Keeps the extra session parameters the app handed to the remote-help SDK when the server asks
 * for them, in the app's preferences.
 */
public class ExtraParamsManager {
    private static final ExtraParamsManager INSTANCE = new ExtraParamsManager();

    public static ExtraParamsManager getInstance() {
        return INSTANCE;
    }

    public void save(Context context, Map<String, String> params) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("cchelper_extra_params", Context.MODE_PRIVATE).edit().clear();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                editor.putString(e.getKey(), e.getValue());
            }
        }
        editor.apply();
    }
}
