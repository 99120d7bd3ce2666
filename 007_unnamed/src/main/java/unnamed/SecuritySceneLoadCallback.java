/*
 * Once scenes are loaded, passes the activity's needShow flag, scene uuid and scene name to
 * SecHome.initScene, together with a SecuritySceneAddCallback that reloads the scenes after one is
 * added.
 */
package unnamed;

import com.aliyun.alink.page.security.activity.SecurityActivity;
import com.aliyun.alink.page.security.models.SecHome;

public class SecuritySceneLoadCallback implements SecurityActivity.LoadSceneCallBack {
    final SecurityActivity activity;

    public SecuritySceneLoadCallback(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback() {
        // needShow is dropped when SecHome holds no scenes, so an empty scene map always reaches
        // initScene with false.
        if (activity.needShow && SecHome.getInstance().getSceneMap().size() == 0) {
            activity.needShow = false;
        }

        SecHome.getInstance().initScene(activity, activity.needShow, activity.sceneUuid, activity.sceneName, new SecuritySceneAddCallback(this));
    }
}
