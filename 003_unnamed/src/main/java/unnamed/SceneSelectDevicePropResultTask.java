/*
 * Runnable that applies a device property list query result to the mission-selection fragment. On
 * success it stores the supported devices in the host activity, rebuilds the device nodes and
 * hides the load view. On failure it puts the load view into its error state with a retry option.
 */
package unnamed;

import com.aliyun.alink.R;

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
        if (this.event.isGetDevicePropListSuccess()) {
            SceneSelectMissionFragment.getSceneActivity(this.fragment).setDataForSceneSupportDevice(this.event.getSupportDeviceList());
            SceneSelectMissionFragment.rebuildDeviceNodes(this.fragment);
            SceneSelectMissionFragment.getLoadView(this.fragment).hide();
            // Returning here keeps a successful result from reaching the error display below.
            return;
        }
        // The error state gets an image, a message, a retry flag set to true, a retry label, a
        // retry background and the retry text color read from resources.
        SceneSelectMissionFragment.getLoadView(this.fragment).showError(R.drawable.load_error_image, R.string.load_error_text, true, R.string.load_error_retry, R.drawable.load_error_retry_bg, this.fragment.getResources().getColor(R.color.load_error_retry_color));
    }
}
