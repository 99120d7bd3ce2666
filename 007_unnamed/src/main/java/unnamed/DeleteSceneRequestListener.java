/*
 * Handles the reply to the setDeviceProperty request that clears associated cameras. On success it
 * moves to the second step, deleting the scene. On failure it reports through notifyFailure, so
 * the loading dialog is hidden and an error toast is shown.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

class DeleteSceneRequestListener implements ALinkBusiness.IListener {

    final SecSettingPresenter page;

    DeleteSceneRequestListener(SecSettingPresenter secSettingPresenter) {
        this.page = secSettingPresenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        page.deleteScene();
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        page.notifyFailure();
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
