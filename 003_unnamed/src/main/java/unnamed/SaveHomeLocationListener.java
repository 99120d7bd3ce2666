/*
 * Reports a save-home-location reply as a GuideQueryServerEvent posted under eventType. On result
 * code "1000" it sets the save flag and stores the text of the reply data as the home id.
 * Otherwise the event carries the base class's errorMessage and no flag.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;

public class SaveHomeLocationListener extends BaseListener {

    public SaveHomeLocationListener(int eventType) {
        super(eventType);
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onSuccess(aLinkRequest, aLinkResponse);
        GuideQueryServerEvent event;
        if (this.success) {
            log("save home location success");
            event = new GuideQueryServerEvent();
            event.setSaveHomeLocationInfoFlag(true);

            try {
                // A null data value throws here. The exception is caught, and the event is posted
                // with the flag set but no home id.
                String portalResultStr = aLinkResponse.getResult().data.toString();
                String content = "" + portalResultStr;
                log("location id is:" + content);
                event.setHomeID(content);
            } catch (Exception e) {
                log("pase save home location reaponse error:" + e.toString());
            }

        } else {
            log("save home location faild");
            // No save flag is set on this path; the event carries only the base error text.
            event = new GuideQueryServerEvent(this.errorMessage);
        }
        AlinkApplication.postEvent(this.eventType, event);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onFailed(aLinkRequest, aLinkResponse);
        log("save home location faild");
        GuideQueryServerEvent event = new GuideQueryServerEvent(this.errorMessage);
        AlinkApplication.postEvent(this.eventType, event);
    }
}
