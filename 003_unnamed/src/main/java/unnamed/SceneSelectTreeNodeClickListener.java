/*
 * Child-node click handler for the device tree in the mission-selection fragment: it logs the
 * click and opens the property selector for the clicked node and its position.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.adapter.treeadapter.TreeListViewAdapter;
import com.aliyun.alink.page.home3.scene.data.DeviceNode;
import com.aliyun.alink.page.home3.scene.data.Node;
import com.aliyun.alink.page.home3.scene.fragment.SceneSelectMissionFragment;

public class SceneSelectTreeNodeClickListener implements TreeListViewAdapter.OnTreeChildNodeClickListener {
    final SceneSelectMissionFragment fragment;

    public SceneSelectTreeNodeClickListener(SceneSelectMissionFragment sceneSelectMissionFragment) {
        this.fragment = sceneSelectMissionFragment;
    }

    @Override
    public void onClick(Node node, int position) {
        // Root nodes are ignored. Any other node is cast to DeviceNode, so every non-root node in
        // this tree must be a DeviceNode or the cast throws ClassCastException.
        if (!node.isRoot()) {
            SceneSelectMissionFragment.logFromListener(this.fragment, "show dialog");
            SceneSelectMissionFragment.openPropSelector(this.fragment, (DeviceNode) node, position);
        }
    }
}
