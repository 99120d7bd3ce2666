/*
 * Removes one selected device from the scene's start conditions, at the position carried by a
 * RemoveDeviceItemEvent. It resets the matching device's property choices in the activity's
 * support list. It then removes the entry at that index from both the selected list and the
 * device-node list and refreshes the adapter, so those two lists must stay index-aligned.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.business.data.SceneSupportDevice;
import com.aliyun.alink.page.home3.scene.event.RemoveDeviceItemEvent;
import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class RemoveDeviceItemRunnable implements Runnable {
    final CreateSceneFragment fragment;
    final RemoveDeviceItemEvent event;
    public RemoveDeviceItemRunnable(CreateSceneFragment createSceneFragment, RemoveDeviceItemEvent removeDeviceItemEvent) {
        this.fragment = createSceneFragment;
        this.event = removeDeviceItemEvent;
    }
    @Override
    public void run() {
        int position = this.event.position;
        // Only the upper bound is checked; for example, with 3 selected devices, any position of 3
        // or more is logged and ignored.
        if (position >= CreateSceneFragment.getSelectedDeviceList(this.fragment).size()) {
            CreateSceneFragment.logMessage(this.fragment, "remove error ,select item index must not be > supprotList.size()");
            return;
        }
        String uuid = CreateSceneFragment.getSelectedDeviceList(this.fragment).get(position).uuid;
        // The device is found by uuid in the activity's support list; if none matches, the
        // property reset below is skipped.
        SceneSupportDevice deviceNodeByUuid = SceneTimeUtils.getDeviceNodeByUuid(CreateSceneFragment.getSceneActivity(this.fragment).supportDeviceList, uuid);
        // Clear the selected values of the removed device's properties
        if (!(deviceNodeByUuid == null || deviceNodeByUuid.props == null || deviceNodeByUuid.props.size() <= 0)) {
            int index = 0;
            while (index < deviceNodeByUuid.props.size()) {
                deviceNodeByUuid.props.get(index).selectPropertyValueIndex = -1;
                index++;
            }
        }
        CreateSceneFragment.getSelectedDeviceList(this.fragment).remove(position);
        CreateSceneFragment.getDeviceNodes(this.fragment).remove(position);
        CreateSceneFragment.getStartConditionAdapter(this.fragment).notifyDataSetChanged();
    }
}
