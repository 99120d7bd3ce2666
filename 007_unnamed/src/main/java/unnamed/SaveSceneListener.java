/*
 * Receives the result of creating a new scene with this device as main device. Success posts 103,
 * which hides the loading dialog, shows a toast and finishes the screen. Failure posts 104, which
 * hides the dialog and shows a toast but keeps the screen open.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

class SaveSceneListener implements ALinkBusiness.IListener {
    final SceneSelectPresenter owner;

    SaveSceneListener(SceneSelectPresenter p) {
        owner = p;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(103);
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(104);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
