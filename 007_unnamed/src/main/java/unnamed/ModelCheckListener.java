/*
 * Decides from the device model whether the video player area is shown, then goes on to query the
 * scene modes.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;

class ModelCheckListener implements MTopBusiness.IListener {
    final SceneDetailPresenter presenter;

    ModelCheckListener(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSuccess(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
        JSONObject body = JSONObject.parseObject(mTopResponse.data.data.toString());
        // A model containing "SECURITY_IPCAMERA" shows both the player layout and the portrait
        // container, and any other model hides both. With no "model" key, their visibility is left
        // alone.
        if (body.containsKey("model")) {
            if (body.getString("model").contains("SECURITY_IPCAMERA")) {
                this.presenter.playerLayout.setVisibility(View.VISIBLE);
                this.presenter.portraitContainer.setVisibility(View.VISIBLE);
            } else {
                this.presenter.playerLayout.setVisibility(View.GONE);
                this.presenter.portraitContainer.setVisibility(View.GONE);
            }
        }
        this.presenter.querySceneModes(this.presenter.sceneId);
    }

    public void onFailed(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
        // On a failed call only the loading indicator is dismissed, and the mode query is not
        // started.
        this.presenter.dismissLoading();
    }

    public boolean needUISafety() {
        return true;
    }
}
