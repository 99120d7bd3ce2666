package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The risk data of the sign-in pages: the page entered (its map of names) and what the user did
 * on it (touches, clicks, focus, keys: a view's id and the time), read back as one JSON text.
 */
public final class Rds {
    private static Context mContext;
    private static JSONObject page = new JSONObject();
    private static JSONArray events = new JSONArray();

    private Rds() {
    }

    public static synchronized void setMcontext(Context context) {
        mContext = context;
    }

    /** A page entered: the events recorded so far belong to the page before. */
    public static synchronized void onPage(Context context, Map<String, String> map) {
        page = new JSONObject(map);
        events = new JSONArray();
    }

    public static void onTouchScreen(View v, MotionEvent event) {
        record("touch", v, (int) event.getX() + "," + (int) event.getY());
    }

    public static void onControlClick(View v) {
        record("click", v, null);
    }

    public static void onFocusChange(View v, boolean hasFocus) {
        record("focus", v, String.valueOf(hasFocus));
    }

    /** A key typed into a field: only how long its text is, never the text. */
    public static void onKeyDown(View v, CharSequence text) {
        record("key", v, String.valueOf(text == null ? 0 : text.length()));
    }

    private static synchronized void record(String type, View v, String value) {
        try {
            JSONObject e = new JSONObject().put("type", type).put("t", System.currentTimeMillis());
            if (v != null && v.getId() != View.NO_ID) {
                e.put("id", v.getId());
            }
            events.put(value == null ? e : e.put("v", value));
        } catch (Exception ignored) {
        }
    }

    /** The page and its events, as JSON text. */
    public static synchronized String getData() {
        try {
            return new JSONObject().put("page", page).put("events", events).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
