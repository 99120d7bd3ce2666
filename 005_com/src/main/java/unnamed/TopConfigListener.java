/*
 * Turns the reply to a top-config request into a TopConfigEvent posted to the handler id. The
 * event is marked successful only when the listener is valid and the serialised result data
 * contains the text "true". Failures post an event built with false.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.TopConfigEvent;

public class TopConfigListener extends BaseABListener {

    public TopConfigListener(int handlerId) {
        super(handlerId);
        this.tag += "ABListenerTopChannel";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);
        TopConfigEvent event = new TopConfigEvent();
        if (valid) {
            try {
                String data = JSONObject.toJSONString(response.getResult().data);
                // A plain substring test: data such as {"success":true} passes, and so does any
                // other field or text containing "true".
                if (data.contains("true"))
                    event.setConfigSuccess(true);

            } catch (Exception e) {
                log("Parse TopConfig JSON String Get Error:" + e.toString());
            }
        }
        // Posted on every success path, so a reply that fails the check still produces an event.
        AlinkApplication.getInstance().postEvent(handlerId, event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        TopConfigEvent event = new TopConfigEvent(false);
        AlinkApplication.getInstance().postEvent(handlerId, event);
    }
}
