/*
 * On each animation frame, sets the animated view's height to the animator's current value. It
 * then scales the view in both axes by a sine curve of that height against the fragment's maximum
 * height.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;

public class SceneCollapseAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final CreateSceneFragment fragment;

    public SceneCollapseAnimatorListener(CreateSceneFragment createSceneFragment) {
        this.fragment = createSceneFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; any other value
        // type throws ClassCastException here.
        int aniValue = ((Integer) animation.getAnimatedValue()).intValue();
        CreateSceneFragment.getAnimLayoutParams(this.fragment).height = aniValue;
        CreateSceneFragment.getAnimView(this.fragment).setLayoutParams(CreateSceneFragment.getAnimLayoutParams(this.fragment));
        // This works out to sin(value × (π/2) / max), so height 0 gives scale 0 and the maximum
        // height gives scale 1. For example, max 200 and value 100 give sin(0.785), about 0.71.
        float k = (float) Math.sin((((double) aniValue) * 1.0d) / (float) (((double) CreateSceneFragment.getAnimMaxHeight(this.fragment)) * 1.0d / (3.141592653589793d / 2.0d)));
        CreateSceneFragment.getAnimView(this.fragment).setScaleX(k);
        CreateSceneFragment.getAnimView(this.fragment).setScaleY(k);
    }
}
