/*
 * Receives downstream push commands for a router activity and parses each into an ALinkRequest. It
 * pulls the online state out of device status messages for this router, then hands the request to
 * the activity when the activity's own filter accepts its method. filter reports interest in both
 * status methods plus whatever the activity accepts.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

public class RouterCommandListener implements IWSFNetDownstreamCommandListener {
    final RouterBaseActivity activity;

    public RouterCommandListener(RouterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(String str) {
        JSONObject params;
        // When parse returns null, the command is ignored completely.
        ALinkRequest request = ALinkRequest.parse(str);
        if (request != null) {
            params = null;
            if (request.getMethod() != null && request.getMethod().equals("deviceStatusChange")) {
                params = JSON.parseObject(JSON.toJSONString(request.getParams()));
            } else if (request.getMethod() != null && request.getMethod().equals("deviceStatusChangeArray")) {
                // For the array form, only the first element is examined, and it counts only when
                // its uuid equals RouterUtils.uuid. A status for another device, or one in a later
                // position, is not applied.
                JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(request.getParams()));
                if (0 < jsonArray.size()) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // getString returns null for a missing uuid, so that element is not matched.
                    if (jsonObject.getString("uuid") != null && jsonObject.getString("uuid").equals(RouterUtils.uuid)) {
                        params = jsonObject;
                    }
                }
            }
            // Both forms end here: a params object with an onlineState key passes its nested
            // object to handleOnlineState.
            if (params != null && params.containsKey("onlineState")) {
                this.activity.handleOnlineState(params.getJSONObject("onlineState"));
            }
            // This check is separate from filter, so a status message reaches executePushCommand
            // only if the activity itself accepts the method.
            if (this.activity.onFilter(request.getMethod())) {
                this.activity.executePushCommand(request);
            }
        }
    }

    @Override
    public boolean filter(String method) {
        if (method.equals("deviceStatusChange") || method.equals("deviceStatusChangeArray")) {
            return true;
        }
        return this.activity.onFilter(method);
    }
}
