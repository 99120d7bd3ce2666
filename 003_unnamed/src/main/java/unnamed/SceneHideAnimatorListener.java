package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class SceneHideAnimatorListener extends AnimatorListenerAdapter {
    final CreateSceneFragment fragment;

    public SceneHideAnimatorListener(CreateSceneFragment createSceneFragment) {
        this.fragment = createSceneFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view leaves layout once the hide animation ends, not while it
        // runs.
        CreateSceneFragment.getAnimView(this.fragment).setVisibility(View.GONE);
    }
}
