/*
 * Receives the scene device list requested by SceneDetailPresenter.querySceneDevices. On result
 * code 1000 it stores the data in SecHome, posts 206 so the presenter rebuilds its device grid,
 * and retries any pending detail navigation. Every other outcome, including a failed request,
 * reports code 102, which refreshes the device pop-up.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecHome;

class SceneDeviceListListener implements ALinkBusiness.IListener {

    final SceneDetailPresenter controller;

    SceneDeviceListListener(SceneDetailPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

        JSONObject jsonObject = ALinkResponse.getJSONObject(aLinkResponse);
        if (jsonObject != null) {
            try {
                // A missing result object or code throws here and is caught, falling through to
                // the same 102 report as a code other than 1000.
                int code = jsonObject.getJSONObject("result").getInteger("code");
                if(1000 == code) {
                    SecHome.getInstance().parseDeviceList(jsonObject.getJSONObject("result").getJSONArray("data"));
                    if (controller.handler != null) {
                        controller.handler.sendEmptyMessage(206);
                    }
                    // goToDeviceDetail stores the uuid again and clears it only when the device is
                    // now found.
                    if (controller.pendingDeviceUuid != null) {
                        controller.goToDeviceDetail(controller.pendingDeviceUuid);
                    }
                    return;
                }
            } catch (Exception e) {

            }
        }
        controller.sendMessageForCode(102);

    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        controller.sendMessageForCode(102);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
