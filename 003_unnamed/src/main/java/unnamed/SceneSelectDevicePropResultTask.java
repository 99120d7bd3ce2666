package unnamed;

import com.aliyun.alink.page.home3.scene.event.DevicePropListQueryEvent;
import com.aliyun.alink.page.home3.scene.fragment.SceneSelectMissionFragment;

public class SceneSelectDevicePropResultTask implements Runnable {
    final DevicePropListQueryEvent event;
    final SceneSelectMissionFragment fragment;

    public SceneSelectDevicePropResultTask(SceneSelectMissionFragment sceneSelectMissionFragment, DevicePropListQueryEvent devicePropListQueryEvent) {
        this.fragment = sceneSelectMissionFragment;
        this.event = devicePropListQueryEvent;
    }

    @Override
    public void run() {
        // On success the adapter data is replaced before the list is updated, then loading is
        // hidden.
        if (this.event.isGetDevicePropListSuccess()) {
            SceneSelectMissionFragment.getTreeAdapter(this.fragment).setDataForSceneSupportDevice(this.event.getSupportDeviceList());
            SceneSelectMissionFragment.updateDeviceList(this.fragment);
            SceneSelectMissionFragment.getLoadingView(this.fragment).hide();
            return;
        }
        // On failure the loading view shows an error with a reload button; its tint comes from the
        // fragment's resources.
        SceneSelectMissionFragment.getLoadingView(this.fragment).showError(ResourceIds.Drawables.loadErrorIcon, ResourceIds.Strings.loadErrorText, true, ResourceIds.Strings.reloadText, ResourceIds.Drawables.reloadButtonBackground, this.fragment.getResources().getColor(ResourceIds.Colors.reloadTextColor));
    }
}
