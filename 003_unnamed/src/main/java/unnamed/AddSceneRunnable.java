/*
 * Applies an AddSceneEvent to the fragment. On success it logs, shows a success toast and leaves
 * the screen through popFragmentOf. Otherwise it logs the event's message and shows a retry toast,
 * and the fragment stays open so the user can try again.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.event.AddSceneEvent;
import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class AddSceneRunnable implements Runnable {
    final CreateSceneFragment fragment;
    final AddSceneEvent event;
    public AddSceneRunnable(CreateSceneFragment createSceneFragment, AddSceneEvent addSceneEvent) {
        this.fragment = createSceneFragment;
        this.event = addSceneEvent;
    }
    @Override
    public void run() {
        if (this.event.isAddFlag()) {
            CreateSceneFragment.logMessage(this.fragment, "Add Scene Success!");
            new ToastHelper3().toast(this.fragment.getActivity(), "添加场景成功！");
            CreateSceneFragment.popFragmentOf(this.fragment);
            return;
        }
        CreateSceneFragment.logMessage(this.fragment, "Add Scene Failed!:" + this.event.msg);
        new ToastHelper3().toast(this.fragment.getActivity(), "添加场景失败，请稍后重试!");
    }
}
