/*
 * Handles downstream push commands for the scene home list and tells the activity to refresh scene
 * status. filter accepts only the scene status-change method; onCommand then parses the JSON
 * command, extracts method and optional params, and passes params to the activity for that method.
 * A static timestamp, shared by all instances, throttles handling to one command per 500 ms.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.downstream.IDownstreamCommandListener;
import com.aliyun.alink.scene.activity.SceneHomeListActivity;
import com.aliyun.alink.utils.ALog;

public class SceneDownstreamListener implements IDownstreamCommandListener {
    public SceneHomeListActivity activity;
    /**
     * Starts at 0, so the first command passes the throttle; it is updated only after a command
     * with a non-empty method is handled without an exception. Example: handled at 1000 ms, a
     * command at 1400 ms is dropped (400 ≤ 500) without moving the stamp, and one at 1501 ms is
     * handled.
     */
    public static long lastCommandTime = 0;

    public SceneDownstreamListener(SceneHomeListActivity activity) {
        this.activity = activity;
    }

    public void destory() {
        activity = null;
    }


    @Override
    public void onCommand(String data) {
        ALog.i("SceneHomeListDownstreamListener", "onCommand(): cmd: " + data);
        if (TextUtils.isEmpty(data) || activity == null || activity.isFinishing()) {
            return;
        }

        // ignore commands arriving within 500 ms of the last handled one
        if (System.currentTimeMillis() - lastCommandTime <= 500) {
            return;
        }

        // Parse errors and exceptions from the activity are logged, and the timestamp below is then
        // not updated.
        try {
            JSONObject commandObject = JSON.parseObject(data);
            String method = null;
            if (null != commandObject && commandObject.containsKey("method")) {
                method = commandObject.getString("method");
            }
            if (TextUtils.isEmpty(method)) {
                return;
            }

            JSONObject params = null;
            if (commandObject.containsKey("params")) {
                params = commandObject.getJSONObject("params");
            }

            if ("app.callback.case.sceneStatusChange".equals(method)) {
                ALog.i("SceneHomeListDownstreamListener", "receive command ,start to refresh");
                activity.updateDownstreamSceneViewData(params);
            }
        } catch (Exception e) {
            ALog.e("SceneHomeListDownstreamListener", "onCommand(): failed to handle cmd: " + e.getMessage());
            return;
        }

        lastCommandTime = System.currentTimeMillis();
    }

    @Override
    public boolean filter(String method) {
        ALog.i("SceneHomeListDownstreamListener", "method:" + method);
        // Trims before comparing ignoring case; a null method compares against null and yields
        // false.
        if ("app.callback.case.sceneStatusChange".equalsIgnoreCase(method != null ? method.trim() : null)) {
            return true;
        }

        return false;
    }

}
