/*
 * Reports a save-room reply as a GuideQueryServerEvent posted under eventType. On result code
 * "1000" the save flag is true, and an Integer payload becomes the room id as decimal text. A
 * non-"1000" reply gives a false flag with no message, and a transport failure gives the base
 * errorMessage.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;

public class SaveRoomListener extends BaseListener {

    public SaveRoomListener(int eventType) {
        super(eventType);
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onSuccess(aLinkRequest, aLinkResponse);
        GuideQueryServerEvent event;
        if (this.success) {
            log("save room success");
            event = new GuideQueryServerEvent();
            event.setSaveRoomLocationInfoFlag(true);
            try {
                if (aLinkResponse.getResult().data != null) {
                    // The cast accepts only an Integer. Any other type, such as a Long or a
                    // String, throws ClassCastException, which is caught silently, and the event
                    // goes out without a room id.
                    int roomId = (Integer) aLinkResponse.getResult().data;
                    log("save room id:" + roomId);
                    event.setRoomID(roomId + "");
                }
            } catch (Exception e) {
            }
        } else {
            log("save room failed");
            // Unlike onFailed, this event carries no error message.
            event = new GuideQueryServerEvent();
            event.setSaveRoomLocationInfoFlag(false);
        }
        log("post save room event");
        AlinkApplication.postEvent(this.eventType, event);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onFailed(aLinkRequest, aLinkResponse);
        super.onFailed(aLinkRequest, aLinkResponse);
        log("save home location faild");
        // No save flag is set here, only the base error text.
        GuideQueryServerEvent event = new GuideQueryServerEvent(this.errorMessage);
        AlinkApplication.postEvent(this.eventType, event);
    }
}
