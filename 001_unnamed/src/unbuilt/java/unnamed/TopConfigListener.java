/*
 * Handles the reply to a top-config request and posts a TopConfigEvent keyed by handlerId in every
 * case. The event is flagged as configured only when the base checks pass and the result data's
 * JSON text contains "true". Failures post an event built with false.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.TopConfigEvent;

public class TopConfigListener extends BaseABListener {
    public TopConfigListener(int task_handler) {
        super(task_handler);
        tag += "ABListenerTopChannel";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);
        TopConfigEvent event = new TopConfigEvent();
        if (valid) {
            try {
                // A parsing exception is logged and leaves the flag unset, and the event is still
                // posted below.
                if (JSONObject.toJSONString(response.getResult().data).contains("true")) {
                    event.setConfigSuccess(true);
                }
            } catch (Exception e) {
                log("Parse TopConfig JSON String Get Error:" + e.toString());
            }
        }

        AlinkApplication.getInstance().postEvent(handlerId, event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        TopConfigEvent event = new TopConfigEvent(false);
        AlinkApplication.getInstance().postEvent(handlerId, event);
    }
}
