/*
 * Shows the update result on the fragment. On success it shows a toast and leaves the screen
 * through popFragmentOf. On failure it shows a retry toast and keeps the fragment open for another
 * attempt.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.event.UpdateScceneEvent;
import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class UpdateSceneRunnable implements Runnable {
    final CreateSceneFragment fragment;
    final UpdateScceneEvent event;
    public UpdateSceneRunnable(CreateSceneFragment createSceneFragment, UpdateScceneEvent updateScceneEvent) {
        this.fragment = createSceneFragment;
        this.event = updateScceneEvent;
    }
    @Override
    public void run() {
        if (this.event.isUpdateSuccess()) {
            new ToastHelper3().toast(this.fragment.getActivity(), "更新场景成功！");
            CreateSceneFragment.popFragmentOf(this.fragment);
        } else {
            new ToastHelper3().toast(this.fragment.getActivity(), "更新场景失败，请稍后重试!");
        }
    }
}
