/*
 * Handles the reply to writing the camera into the main device's associatedCameras list.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

class SetPropertyListener2 implements ALinkBusiness.IListener {
    final SceneCameraPlayer owner;

    SetPropertyListener2(SceneCameraPlayer p) {
        owner = p;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // With a scene id from SecHome the camera is also bound to that scene, and
        // SceneBindListener finishes the flow; with -1 the association alone counts as success.
        if (owner.sceneId != -1) {
            owner.bindToScene(owner.sceneId + "", owner.cameraUuid);
        } else {
            owner.state = 103;
            if (owner.handler != null) {
                owner.handler.sendEmptyMessage(203);
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Posts 204, which returns state to 101 and re-enables the button.
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(204);
        }
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
