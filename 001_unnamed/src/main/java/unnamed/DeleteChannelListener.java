/*
 * Maps the reply to a delete-channel request onto a DeleteChannelEvent and posts it to the handler
 * id from construction. The event is flagged successful only when the reply is valid and its
 * serialised data contains "true". A failed request posts an event built with false.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.events.DeleteChannelEvent;

public class DeleteChannelListener extends BaseABListener {

    public DeleteChannelListener(int handlerId) {
        super(handlerId);

        tag += "ABListenerDeleteChannel";
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);

        DeleteChannelEvent deleteChannelEvent = new DeleteChannelEvent();

        // parse string data and assign
        if (valid) {
            try {
                // Any serialised form containing true passes, for example true or {"ok":true}. An
                // exception here is logged, and the event is still posted without the flag.
                String result = JSONObject.toJSONString(response.getResult().data);
                if (result.contains("true")) {
                    deleteChannelEvent.setDeleteSuccess(true);
                }
            } catch (Exception e) {
                log("Parse DeleteChannel JSON String Get Error:" + e.toString());
            }
        }

        AlinkApplication.getInstance().postEvent(handlerId, deleteChannelEvent);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        DeleteChannelEvent obj = new DeleteChannelEvent(false);
        AlinkApplication.getInstance().postEvent(handlerId, obj);

    }

}
