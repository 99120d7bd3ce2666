/*
 * Runnable that, when run, asks the given CreateSceneFragment to refresh its start condition
 * through one of that fragment's static helpers.
 */
package unnamed;

import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class CreateSceneFragmentRefresher implements Runnable {
    final CreateSceneFragment fragment;

    public CreateSceneFragmentRefresher(CreateSceneFragment createSceneFragment) {
        this.fragment = createSceneFragment;
    }

    @Override
    public void run() {
        CreateSceneFragment.refreshStartConditionOf(this.fragment);
    }
}
