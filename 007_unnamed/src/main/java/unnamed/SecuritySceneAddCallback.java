/*
 * Runs once SecHome reports a scene added. It clears the activity's needShow flag, then asks
 * SecurityActivity to load scenes again, so the next pass sees needShow as false.
 */
package unnamed;

import com.aliyun.alink.page.security.activity.SecurityActivity;
import com.aliyun.alink.page.security.models.SecHome;

class SecuritySceneAddCallback implements SecHome.AddSceneCallback {
    final SecuritySceneLoadCallback owner;

    SecuritySceneAddCallback(SecuritySceneLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void callback() {
        owner.activity.needShow = false;
        SecurityActivity.triggerLoadScenes(owner.activity);
    }
}
