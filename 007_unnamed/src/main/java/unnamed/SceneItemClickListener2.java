/*
 * Click handler for one scene row in SceneSelectPresenter: it shows the loading dialog and binds
 * the presenter's device, under its name, to the scene captured when the row was built.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.models.SecScene;
import com.aliyun.alink.page.security.view.DeviceListItem;

class SceneItemClickListener2 implements
        DeviceListItem.OnDeviceListEventListener {
    final SceneSelectPresenter owner;
    final SecScene scene;

    SceneItemClickListener2(SceneSelectPresenter p, SecScene s) {
        owner = p;
        scene = s;
    }

    @Override
    public void onItemClick(View view) {
        owner.showLoading();
        owner.bindDeviceToScene(scene.id, owner.mainUuid, owner.devName);
    }
}
