/*
 * Turns the reply to a remove-home request into a RemoveHomeInfoEvent posted under eventType. The
 * remove flag is true only when BaseListener found result code "1000". Otherwise, including a
 * transport failure, the event is false and carries the base class's errorMessage.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.guide.event.RemoveHomeInfoEvent;

public class RemoveHomeListener extends BaseListener {


    public RemoveHomeListener(int eventType) {
        super(eventType);
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onSuccess(aLinkRequest, aLinkResponse);
        RemoveHomeInfoEvent event;
        if (this.success) {
            log("remove homeinfo: suceess");
            event = new RemoveHomeInfoEvent();
            event.setRemoveFlag(true);
        } else {
            log("remove homeinfo error");
            // For a non-"1000" code, the base class has set errorMessage to "get response is
            // null".
            event = new RemoveHomeInfoEvent(this.errorMessage);
            event.setRemoveFlag(false);
        }
        log("remove homeinfo  event");
        AlinkApplication.postEvent(this.eventType, event);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onFailed(aLinkRequest, aLinkResponse);

        log("remove homeinfo failed");
        // errorMessage here comes from the error-code mapping in BaseListener.onFailed.
        RemoveHomeInfoEvent event = new RemoveHomeInfoEvent(this.errorMessage);
        event.setRemoveFlag(false);
        AlinkApplication.postEvent(this.eventType, event);
    }

}
