/*
 * Applies an OperatorSceneEvent to the fragment, handling only operation type 1, whose toasts
 * report a scene deletion; any other type does nothing. On success it shows a toast and leaves the
 * screen through popFragmentOf. On failure it shows a retry toast and keeps the fragment open.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.event.OperatorSceneEvent;
import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class OperatorSceneRunnable implements Runnable {
    final CreateSceneFragment fragment;
    final OperatorSceneEvent event;
    public OperatorSceneRunnable(CreateSceneFragment createSceneFragment, OperatorSceneEvent operatorSceneEvent) {
        this.fragment = createSceneFragment;
        this.event = operatorSceneEvent;
    }
    @Override
    public void run() {
        if (this.event.getOperatorType() == 1) {
            if (this.event.isOperatorSuccess()) {
                new ToastHelper3().toast(this.fragment.getActivity(), "删除场景成功！");
                CreateSceneFragment.popFragmentOf(this.fragment);
            } else {
                new ToastHelper3().toast(this.fragment.getActivity(), "删除场景失败，请稍后重试！");
            }
        }
    }
}
