/*
 * Handles the reply to a message-handling request and posts a DealMsgEvent tagged with msgId to
 * the listener's id, on success and on failure alike, so anything waiting on it always gets an
 * answer.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.message.event.DealMsgEvent;

public class DealMsgListener extends BaseMTopListener3 {

    /**
     * The caller must set this before the request completes, because both callbacks copy it into
     * the posted event.
     */
    public String msgId = "";

    public DealMsgListener(int type) {
        super(type);
        logTag += "ABListenerDealMsg";
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
        super.onSuccess(iMTopRequest, response);
        DealMsgEvent event = new DealMsgEvent(msgId);
        // The base class sets succeeded in super.onSuccess; when it is false the event is still
        // posted, just without setSuccess(true).
        if (succeeded) {
            event.setSuccess(true);
            log("Deal Msg Success");
        }
        AlinkApplication.postEvent(listenerId, event);
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
        super.onFailed(iMTopRequest, response);
        log("Deal Msg Failed!");
        AlinkApplication.postEvent(listenerId, new DealMsgEvent(msgId));
    }
}
