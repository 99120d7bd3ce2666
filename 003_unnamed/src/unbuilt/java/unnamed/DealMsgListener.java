/*
 * Handles the reply to a message-processing request by posting a DealMsgEvent to targetId. The
 * event's success flag is set only when the base check passed.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.message.event.DealMsgEvent;

public class DealMsgListener extends BaseMTopListener {
    public DealMsgListener(int targetId) {
        super(targetId);
        this.logTag += "ABListenerDealMsg";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);
        DealMsgEvent event = new DealMsgEvent();
        if (this.isSuccess) {
            event.setSuccess(true);
            logInfo("Deal Msg Success");
        }
        AlinkApplication.postEvent(this.targetId, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        logInfo("Deal Msg Failed!");
        // A default event is still posted on failure, so the waiting page always gets a reply.
        AlinkApplication.postEvent(this.targetId, new DealMsgEvent());
    }
}
