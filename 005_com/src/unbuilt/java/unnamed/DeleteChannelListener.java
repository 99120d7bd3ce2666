/*
 * Reports the outcome of a channel-delete request as a DeleteChannelEvent posted under eventId.
 * Delete success is set only when the base check passes and the serialised result data contains
 * "true". Failed requests post an event built with false.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.DeleteChannelEvent;

public class DeleteChannelListener extends BaseABListener {

    public DeleteChannelListener(int eventId) {
        super(eventId);
        this.tag += "ABListenerDeleteChannel";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);
        DeleteChannelEvent event = new DeleteChannelEvent();
        if(succeeded) {
            try {
                String data = JSONObject.toJSONString(response.getResult().data);
                // Any occurrence of "true" counts, so {"deleted":true} passes while
                // {"deleted":false} leaves the flag unset.
                if (data.contains("true"))
                    event.setDeleteSuccess(true);
            } catch (Exception e) {
                log("Parse DeleteChannel JSON String Get Error:" + e.toString());
            }
        }
        // Posted whether or not the flag was set or parsing threw.
        AlinkApplication.getInstance().postEvent(eventId, event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        DeleteChannelEvent event = new DeleteChannelEvent(false);
        AlinkApplication.getInstance().postEvent(eventId, event);
    }
}
