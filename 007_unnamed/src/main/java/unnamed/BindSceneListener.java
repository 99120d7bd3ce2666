/*
 * Reports the outcome of a scene-bind request to SecHome. Success finishes the bind for the target
 * with status 102 and then runs the callback if one was given. Failure finishes it with status
 * 101.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecHome;

public class BindSceneListener implements ALinkBusiness.IListener {
    private final SecHome home;
    private final Object bindTarget;
    private final SecHome.AddSceneCallback callback;
    public BindSceneListener(SecHome home, Object bindTarget, SecHome.AddSceneCallback callback) {
        this.home = home;
        this.bindTarget = bindTarget;
        this.callback = callback;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // bindSceneFinish runs before the callback, so the home's bind state is already settled
        // when the refresh starts.
        home.bindSceneFinish(bindTarget, 102);
        //callback有可能为null，刷新场景
        if(callback != null) {
            callback.callback();
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        home.bindSceneFinish(bindTarget, 101);
    }
}
