/*
 * Click handler for a scene row that opens the security home screen for that scene. It passes the
 * scene id as a string, the name, the main uuid, and the online and device counts. It also passes
 * player parameters built from the same main uuid and name.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.activity.SecurityActivity;
import com.aliyun.alink.page.security.activity.SecurityHomeActivity;
import com.aliyun.alink.page.security.models.SecPlayerParams;
import com.aliyun.alink.page.security.models.SecScene;
import com.aliyun.alink.page.security.view.DeviceListItem;

/**
 * 场景列表布局条目的点击事件
 */
public class SceneItemClickListener implements DeviceListItem.OnDeviceListEventListener {
    private final SecurityActivity activity;
    private final SecScene scene;
    public SceneItemClickListener(SecurityActivity activity, SecScene scene) {
        this.activity = activity;
        this.scene = scene;
    }
    @Override
    public void onItemClick(View v) {
        SecPlayerParams params = new SecPlayerParams();
        params.uuid = scene.mainUuid;
        params.displayName = scene.name;
        // scene.id + "" turns the id into text; an id of 7 is passed as "7".
        SecurityHomeActivity.launch(activity, scene.id + "", scene.name, scene.mainUuid, scene.onlineCount, scene.devCount, params);
    }
}
