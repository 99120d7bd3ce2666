/*
 * Outcome of a dispatched action: a success flag that starts false, a key-value data map, an
 * optional Intent with a flag saying whether it should be started for a result, and a context.
 * ActionDispatcher returns a new default instance on its failure paths, so callers can test
 * isSuccess without a null check.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class ActionResult {

    private Map<String, Object> dataMap;

    private boolean success;

    private boolean activityForResult = false;

    private Intent intent;

    private Context context;


    public ActionResult() {
        dataMap = new HashMap<String, Object>();
        success = false;
    }

    /**
     * 置为需要startActivityForResult
     */
    public void setActivityForResult(boolean activityForResult) {
        this.activityForResult = activityForResult;
    }

    public boolean isActivityForResult() {
        return this.activityForResult;
    }

    /**
     * 获取返回结果的Intent
     */
    public Intent getIntent() {
        return this.intent;
    }

    /**
     * 设置Intent
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Null keys or values are dropped silently, so nothing added here puts a null into the map.
     * getDataMap returns the live map, not a copy made here.
     */
    public void addData(String key, Object value) {
        if (key != null && value != null)
            dataMap.put(key, value);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Map<String, Object> getDataMap() {
        return dataMap;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
