// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Result sent back to a page: {"ret":"HY_SUCCESS", ...data}. */
public class WVResult {
    public static final String SUCCESS = "HY_SUCCESS";
    public static final String FAIL = "HY_FAILED";
    public static final WVResult RET_FAIL = new WVResult(FAIL);
    public static final WVResult RET_PARAM_ERR = new WVResult("HY_PARAM_ERR");

    private final JSONObject json = new JSONObject();

    public WVResult() {
        this(SUCCESS);
    }

    public WVResult(String ret) {
        setResult(ret);
    }

    public void setResult(String ret) {
        try {
            json.put("ret", ret);
        } catch (JSONException ignored) {
            // a String value with a constant key cannot fail
        }
    }

    public void addData(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // only non-finite numbers fail; they are left out
        }
    }

    /** Copies every key of data into the result. */
    public void setData(JSONObject data) {
        if (data == null) {
            return;
        }
        for (Iterator<String> it = data.keys(); it.hasNext(); ) {
            String k = it.next();
            addData(k, data.opt(k));
        }
    }

    public String toJsonString() {
        return json.toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
