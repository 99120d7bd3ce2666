/*
 * Updates the scene detail badge and mode counters from a device status response. It first
 * refreshes the presenter's pendingCount and statusCode from the cached scene in SecHome. It then
 * reads onlineState.value from the response data and writes the badge text and counts straight
 * onto the presenter's views. A failed call is only logged.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecScene;
import com.aliyun.alink.utils.ALog;

class DeviceStatusListener3 implements ALinkBusiness.IListener {
    final SceneDetailPresenter presenter;

    DeviceStatusListener3(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (aLinkResponse != null && aLinkResponse.getResult() != null) {
            ALog.d("SecSceneDetailPresenter", "getDeviceStatus success:" + JSON.toJSONString(aLinkResponse.getResult()));
            if (SecHome.getInstance().getSceneMap() != null) {
                // sceneId must parse as an integer. If the scene map is null or has no entry for
                // that id, pendingCount and statusCode keep whatever values the presenter already
                // held.
                SecScene secScene = SecHome.getInstance().getSceneMap().get(Integer.parseInt(this.presenter.sceneId));
                if (secScene != null) {
                    this.presenter.pendingCount = secScene.devCount;
                    this.presenter.statusCode = secScene.onlineCount;
                }
            }
            // The payload is parsed from data.toString(). A missing onlineState key or value key
            // leaves the badge and counts untouched.
            JSONObject body = JSON.parseObject(aLinkResponse.getResult().data.toString());
            if (body.containsKey("onlineState")) {
                JSONObject onlineStateJson = body.getJSONObject("onlineState");
                if (onlineStateJson.containsKey("value")) {
                    String onlineState = onlineStateJson.getString("value");
                    // Both branches add one to pendingCount, and "on" also adds one to statusCode.
                    // With devCount 3 and onlineCount 2, "on" shows "3" and "4" and "off" shows
                    // "2" and "4". Any other value changes nothing.
                    if ("on".equals(onlineState)) {
                        this.presenter.badgeView.setText(R.string.sec_scene_watching);
                        if (this.presenter.modeDetailItem != null) {
                            this.presenter.modeDetailItem.setModeNum("" + (this.presenter.statusCode + 1), "" + (this.presenter.pendingCount + 1));
                        }
                    } else if ("off".equals(onlineState)) {
                        this.presenter.badgeView.setText(R.string.sec_scene_device_offline);
                        if (this.presenter.modeDetailItem != null) {
                            this.presenter.modeDetailItem.setModeNum("" + this.presenter.statusCode, "" + (this.presenter.pendingCount + 1));
                        }
                    }
                }
            }
        }
    }

    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecSceneDetailPresenter", "getDeviceStatus fail:" + JSON.toJSONString(aLinkResponse.getResult()));
    }

    public boolean needUISafety() {
        return false;
    }
}
