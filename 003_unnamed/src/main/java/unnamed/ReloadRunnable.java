/*
 * Runnable that holds the fragment and calls refreshStartConditionOf when run, so the
 * start-condition refresh can be posted and run later.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class ReloadRunnable implements Runnable {
    final CreateSceneFragment fragment;
    public ReloadRunnable(CreateSceneFragment createSceneFragment) {
        this.fragment = createSceneFragment;
    }
    @Override
    public void run() {
        CreateSceneFragment.refreshStartConditionOf(this.fragment);
    }
}
