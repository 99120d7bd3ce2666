/*
 * Handles the reply to a request that switches one device's push setting on or off. On success the
 * device uuid and the requested state are copied into the UserConfigEvent, so the receiver knows
 * which setting changed. On failure a default event is posted.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.message.event.UserConfigEvent;

public class PutUserConfigListener extends BaseMTopListener {
    /**
     * Both values come from the request being made and are only echoed back in the event; the
     * response itself is not read for them.
     */
    private String uuid;
    private boolean isOpen;

    public PutUserConfigListener(int targetId, String uuid, boolean isOpen) {
        super(targetId);
        this.logTag += "MTListenerPutUserConfig";
        this.uuid = uuid;
        this.isOpen = isOpen;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);
        UserConfigEvent event = new UserConfigEvent();
        if (this.isSuccess) {
            event.setPutUserConfigSuccess(true);
            event.setOpen(this.isOpen);
            event.setUuid(this.uuid);
            logInfo("put user config success");
        }
        AlinkApplication.postEvent(this.targetId, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        logInfo("put user config failed！");
        // The failure event carries no uuid or state, only the default unset success flag.
        AlinkApplication.postEvent(this.targetId, new UserConfigEvent());
    }
}
