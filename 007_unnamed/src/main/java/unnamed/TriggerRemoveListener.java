/*
 * Handles the response to removing one trigger from a mode. A null body, a code other than 1000,
 * any exception or a failed call resets the presenter. A code of 1000 leaves the presenter's
 * trigger list as it is.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecDeviceTrigger;
import com.aliyun.alink.page.security.presenters.SecModeDetailPresenter;

import java.util.Iterator;

public class TriggerRemoveListener implements ALinkBusiness.IListener {
    final SecDeviceTrigger trigger;
    final SecModeDetailPresenter presenter;

    public TriggerRemoveListener(SecModeDetailPresenter presenter, SecDeviceTrigger secDeviceTrigger) {
        this.presenter = presenter;
        this.trigger = secDeviceTrigger;
    }

    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        JSONObject body = ALinkResponse.getJSONObject(aLinkResponse);
        if (body != null) {
            try {
                if (1000 == body.getJSONObject("result").getInteger("code").intValue()) {
                    // The top-level "id" must be present. A missing one gives a null Integer,
                    // intValue then throws, and the catch resets the presenter.
                    body.getInteger("id").intValue();
                    // The scan looks for an entry equal to the trigger given at construction. It
                    // returns on the first match or at the end, so no entry is removed here.
                    if (SecModeDetailPresenter.getTriggers(this.presenter) != null) {
                        Iterator iterator = SecModeDetailPresenter.getTriggers(this.presenter).iterator();
                        while (iterator.hasNext()) {
                            SecDeviceTrigger trigger = (SecDeviceTrigger) iterator.next();
                            if (this.trigger.equals(trigger)) {
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                SecModeDetailPresenter.reset(this.presenter);
            } catch (Exception e) {
                SecModeDetailPresenter.reset(this.presenter);
            }
        } else {
            SecModeDetailPresenter.reset(this.presenter);
        }
    }

    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        SecModeDetailPresenter.reset(this.presenter);
    }

    public boolean needUISafety() {
        return true;
    }
}
