package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class SceneHideAnimatorListener extends AnimatorListenerAdapter {
    final CreateSceneFragment fragment;

    public SceneHideAnimatorListener(CreateSceneFragment createSceneFragment) {
        this.fragment = createSceneFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 8 is View.GONE, so the view leaves layout once the hide animation ends, not while it
        // runs.
        CreateSceneFragment.getAnimView(this.fragment).setVisibility(8);
    }
}
