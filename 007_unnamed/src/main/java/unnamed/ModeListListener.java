/*
 * Handles the scene mode list response. On result code 1000 the data array goes to
 * SecHome.parseModeList and message 201 is posted to the presenter's handler. Every other outcome,
 * including a failed call, reports error 101 through sendMessageForCode.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecHome;

class ModeListListener implements ALinkBusiness.IListener {
    final SceneDetailPresenter presenter;

    ModeListListener(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        JSONObject body = ALinkResponse.getJSONObject(aLinkResponse);
        if (body != null) {
            try {
                // A missing result object or code throws inside the try and lands in the catch. It
                // is therefore reported as 101, the same as a wrong code.
                if (1000 == body.getJSONObject("result").getInteger("code").intValue()) {
                    SecHome.getInstance().parseModeList(body.getJSONObject("result").getJSONArray("data"));
                    if (this.presenter.handler != null) {
                        this.presenter.handler.sendEmptyMessage(201);
                    }
                    return;
                }
            } catch (Exception e) {
                // If the catch runs, error 101 is reported here and control returns before the
                // call after it.
                this.presenter.sendMessageForCode(101);
                return;
            }
        }
        // Reached for a null body or for a code other than 1000.
        this.presenter.sendMessageForCode(101);
    }

    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        this.presenter.sendMessageForCode(101);
    }

    public boolean needUISafety() {
        return true;
    }
}
