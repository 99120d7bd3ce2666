/*
 * Reports the result of a message action request by posting a DealMsgEvent that carries msgId and
 * action. An event is posted on both the success and the failure path. It is marked successful
 * only when the base class recorded success.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.message.event.DealMsgEvent;

/**
 * 处理消息的mtop监听器
 */
public class MessageActionListener extends BaseMTopListener2{

    /**
     * Must be set before the request completes, because both callbacks copy it into the event they
     * post.
     */
    public String msgId = "";

    /** The history action sent ("read", "delete"); the posted event carries it. */
    public String action = "";

    public MessageActionListener(int requestCode) {
        super(requestCode);
        tag += "ABListenerDealMsg";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);

        DealMsgEvent dealMsgEvent = new DealMsgEvent(msgId);
        dealMsgEvent.action = action;


        // Without success the event is posted without calling setSuccess, so it keeps its initial
        // state.
        if (success){
            dealMsgEvent.setSuccess(true);
            log("Deal Msg Success");
        }

        AlinkApplication.postEvent(super.requestCode, dealMsgEvent);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);

        log("Deal Msg Failed!");

        // The failure path posts the same kind of event without calling setSuccess.
        DealMsgEvent dealMsgEvent = new DealMsgEvent(msgId);
        dealMsgEvent.action = action;
        AlinkApplication.postEvent(super.requestCode, dealMsgEvent);
    }
}
