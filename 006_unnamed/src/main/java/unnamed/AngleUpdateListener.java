package unnamed;

import android.animation.ValueAnimator;

import com.aliyun.alink.page.health.view.circles.HealthServiceCircleView;

public class AngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /** The subclass. */
    final HealthServiceCircleView subclass;

    /**
     * Instantiates a new circle view's angle update listener.
     *
     * @param subclass the subclass
     */
    public AngleUpdateListener(HealthServiceCircleView subclass) {
        this.subclass = subclass;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        // The animator must produce Float values or this cast throws ClassCastException.
        float value = (Float) valueAnimator.getAnimatedValue();
        subclass.setStartAngle(value);
        // Redraws the view so it picks up the new start angle.
        subclass.invalidate();
    }
}
