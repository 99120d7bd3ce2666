/*
 * Receives the result of binding a device to a scene for SceneSelectPresenter: success posts
 * message 101, which hides the loading dialog, shows a toast and finishes the screen; failure goes
 * through showError, which posts 102.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

class BindDeviceListener2 implements ALinkBusiness.IListener {
    final SceneSelectPresenter owner;

    BindDeviceListener2(SceneSelectPresenter p) {
        owner = p;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(101);
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        owner.showError();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
