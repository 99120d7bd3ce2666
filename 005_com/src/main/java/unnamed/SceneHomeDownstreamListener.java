/*
 * Forwards scene-status-change downstream commands to a SceneHomeListActivity. filter accepts only
 * that method name, ignoring case and surrounding spaces. onCommand parses the JSON command and
 * passes its params object, possibly null, to the activity. The static lastCommandTime is shared
 * by all instances and throttles handling to at most one command per 500 ms. After destory clears
 * the activity, every command is ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.downstream.IDownstreamCommandListener;
import com.aliyun.alink.scene.activity.SceneHomeListActivity;
import com.aliyun.alink.utils.ALog;

/**
 * 监听情景模式部分的改变
 */
public class SceneHomeDownstreamListener implements IDownstreamCommandListener {

    /**
     * A command arriving 500 ms or less after the last handled one is dropped. Example: one
     * arriving 300 ms later is ignored, and one arriving 501 ms later is handled.
     */
    private static final long INTERVAL = 500;
    public static long lastCommandTime = 0;

    public SceneHomeListActivity activity;

    public SceneHomeDownstreamListener(SceneHomeListActivity activity) {
        this.activity = activity;
    }

    public void destory() {
        activity = null;
    }

    @Override
    public boolean filter(String method) {
        ALog.i("SceneHomeListDownstreamListener", "method:" + method);
        method = (null != method) ? method.trim() : method;
        return "app.callback.case.sceneStatusChange".equalsIgnoreCase(method);
    }

    @Override
    public void onCommand(final String cmd) {
        ALog.i("SceneHomeListDownstreamListener", "onCommand(): cmd: " + cmd);
        if (TextUtils.isEmpty(cmd)
                || activity == null
                || activity.isFinishing()
                || System.currentTimeMillis() - lastCommandTime <= INTERVAL) {
            // 500ms 最多处理一次
            return;
        }
        try {
            JSONObject tempJsonObject = JSON.parseObject(cmd);
            String method = (null != tempJsonObject && tempJsonObject.containsKey("method")) ? tempJsonObject.getString("method") : null;

            if(TextUtils.isEmpty(method)) {
                return;
            }

            JSONObject caseJsonObject = (null != tempJsonObject && tempJsonObject.containsKey("params")) ? tempJsonObject.getJSONObject("params") : null;
            // This match is exact and case-sensitive, unlike filter. A method differing only in
            // case passes filter but is not forwarded, yet it still restarts the throttle window.
            if ("app.callback.case.sceneStatusChange".equals(method)) {
                ALog.i("SceneHomeListDownstreamListener", "receive command ,start to refresh");
                activity.updateDownstreamSceneViewData(caseJsonObject);
            }
        } catch (Exception e) {
            ALog.e("SceneHomeListDownstreamListener", "onCommand(): failed to handle cmd: " + e);
            return;
        }
        // This is reached only after a command was parsed and handled without an exception, so a
        // bad command does not start the throttle window.
        lastCommandTime = System.currentTimeMillis();
    }
}
