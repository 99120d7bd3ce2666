/*
 * Animates a HealthServiceCircleView by adding 0.01 to its mAnimatePercent on each advance, and
 * reports finished once the value reaches 1.0.
 */
package unnamed;

import com.aliyun.alink.page.health.view.circles.CircleView;
import com.aliyun.alink.page.health.view.circles.HealthServiceCircleView;

public class CircleAnimationTask extends CircleView.AnimationTask {

    /** The subclass. */
    final HealthServiceCircleView subclass;

    /**
     * Instantiates a new circle view's animation task.
     *
     * @param subclass the subclass
     */
    public CircleAnimationTask(HealthServiceCircleView subclass) {
        // The qualified super call binds this inner AnimationTask to the given view as its
        // enclosing CircleView.
        subclass.super();
        this.subclass = subclass;
    }

    @Override
    protected boolean isAnimationFinished() {
        return subclass.mAnimatePercent >= 1.0f;
    }

    @Override
    protected void advanceAnimation() {
        subclass.mAnimatePercent += 0.01;
    }
}
