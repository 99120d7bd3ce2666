/*
 * Fills the mode detail presenter's trigger list from a trigger list response, then posts message
 * 101 to its handler. A null body, a code other than 1000, any thrown exception or a failed call
 * resets the presenter instead. The list is reached only through the presenter's static
 * getTriggers and setTriggers accessors.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecDeviceTrigger;
import com.aliyun.alink.page.security.presenters.SecModeDetailPresenter;

import java.util.ArrayList;

public class ModeTriggerListListener implements ALinkBusiness.IListener {
    final SecModeDetailPresenter presenter;

    public ModeTriggerListListener(SecModeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        JSONObject body = ALinkResponse.getJSONObject(aLinkResponse);
        if (body != null) {
            try {
                if (1000 == body.getJSONObject("result").getInteger("code").intValue()) {
                    JSONArray jsonArray = body.getJSONObject("result").getJSONArray("data");
                    // A null data array returns with no reset and no message, so the previous
                    // trigger list stays as it was.
                    if (jsonArray != null) {
                        // An existing list is cleared rather than replaced, so afterwards it holds
                        // only this response's triggers. A new list is created only when the
                        // presenter has none.
                        if (SecModeDetailPresenter.getTriggers(this.presenter) == null) {
                            SecModeDetailPresenter.setTriggers(this.presenter, new ArrayList<>());
                        } else {
                            SecModeDetailPresenter.getTriggers(this.presenter).clear();
                        }
                        // Each element maps id, modeId, status, displayName and uuid onto a new
                        // SecDeviceTrigger, with displayName stored as name. If an element throws
                        // partway through, the triggers already added stay in the list and the
                        // presenter is reset.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            SecDeviceTrigger sdt = new SecDeviceTrigger();
                            sdt.id = json.getInteger("id");
                            sdt.modeId = json.getInteger("modeId");
                            sdt.status = json.getInteger("status");
                            sdt.name = json.getString("displayName");
                            sdt.uuid = json.getString("uuid");
                            SecModeDetailPresenter.getTriggers(this.presenter).add(sdt);
                        }
                        if (SecModeDetailPresenter.getHandler(this.presenter) != null) {
                            SecModeDetailPresenter.getHandler(this.presenter).sendEmptyMessage(101);
                            return;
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
