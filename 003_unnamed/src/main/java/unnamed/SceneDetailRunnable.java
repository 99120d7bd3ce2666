/*
 * Shows the scene-detail query result on the fragment. If there is no detail, it logs the failure
 * and switches the load view to an error view built from ResourceIds3 entries, with retry enabled.
 * Otherwise it hides the load view and applies the detail through applySceneDetail.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.event.QuerySceneDetailEvent;
import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class SceneDetailRunnable implements Runnable {
    final CreateSceneFragment fragment;
    final QuerySceneDetailEvent event;
    public SceneDetailRunnable(CreateSceneFragment createSceneFragment, QuerySceneDetailEvent querySceneDetailEvent) {
        this.fragment = createSceneFragment;
        this.event = querySceneDetailEvent;
    }
    @Override
    public void run() {
        // A null detail covers a failed call, a parse error and an empty "{}" payload alike, all
        // of which SceneDetailListener leaves unset.
        if (this.event.getSceneDetail() == null) {
            CreateSceneFragment.logMessage(this.fragment, "query scene detail failed!");
            CreateSceneFragment.getLoadView(this.fragment).showError(ResourceIds3.Drawable2.errorIcon, ResourceIds3.StyleIds.errorMessage, true, ResourceIds3.StyleIds.retryText, ResourceIds3.Drawable2.retryButtonBackground, this.fragment.getResources().getColor(ResourceIds3.ResourceIds.errorViewColor));
            return;
        }
        CreateSceneFragment.getLoadView(this.fragment).hide();
        CreateSceneFragment.applySceneDetail(this.fragment, this.event.getSceneDetail());
    }
}
