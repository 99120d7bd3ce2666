/*
 * Final step of associating a camera when a scene id is known. Once the camera is bound to the
 * scene, success marks the player bound (state 103) and posts 203. Failure posts 204, which
 * returns state to 101 so the user can retry.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

class SceneBindListener implements ALinkBusiness.IListener {
    final SceneCameraPlayer owner;

    SceneBindListener(SceneCameraPlayer p) {
        owner = p;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        owner.state = 103;
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(203);
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(204);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
