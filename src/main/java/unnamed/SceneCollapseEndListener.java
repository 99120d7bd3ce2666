package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

/**
 * End of the header's collapse animation: the shrunk header is hidden.
 */
public class SceneCollapseEndListener extends AnimatorListenerAdapter {
    private final CreateSceneFragment fragment;

    public SceneCollapseEndListener(CreateSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CreateSceneFragment.getAnimView(fragment).setVisibility(View.GONE);
    }
}
