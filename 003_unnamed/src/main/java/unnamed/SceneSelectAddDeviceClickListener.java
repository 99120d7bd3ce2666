/*
 * Click handler that sends the user from the mission-selection fragment's host activity to a fixed
 * add-device web page through the router.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.scene.fragment.SceneSelectMissionFragment;
import com.aliyun.alink.page.pageroutor.ARouter;

public class SceneSelectAddDeviceClickListener implements View.OnClickListener {
    final SceneSelectMissionFragment fragment;

    public SceneSelectAddDeviceClickListener(SceneSelectMissionFragment sceneSelectMissionFragment) {
        this.fragment = sceneSelectMissionFragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() returns null while the fragment is not attached, so that is the context
        // given to the router then.
        ARouter.navigate(this.fragment.getActivity(), "https://h5.m.store.example/app/alinkcenter/alinkadddevice/app.html");
    }
}
