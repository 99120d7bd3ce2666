/*
 * Scales the target up by as much as 10% during the first half of the animation and back down
 * during the second half. Once initialize has run, the scaling is centred on the view.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 脉冲式放大缩小组合动画
 */
public class PulseScaleAnimation extends Animation {


    private float pivotX;
    private float pivotY;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float f = interpolatedTime;
        // At f = 0.5 both branches give a scale of 1.1, so the curve has no jump. At f = 1 the
        // scale is 1.1 - 0.1 = 1.0, the original size.
        if (f <= 0.5f) {
            float sx = 1 + 0.2f * f;
            float sy = 1 + 0.2f * f;
            // The pivot is zero before initialize runs or for a zero-size view. Scaling then
            // happens around the top-left corner.
            if (pivotX == 0 && pivotY == 0) {
                t.getMatrix().setScale(sx, sy);
            } else {
                t.getMatrix().setScale(sx, sy, pivotX, pivotY);
            }
        } else {
            float sx = 1.1f - (f - 0.5f) * 0.2f;
            float sy = 1.1f - (f - 0.5f) * 0.2f;
            if (pivotX == 0 && pivotY == 0) {
                t.getMatrix().setScale(sx, sy);
            } else {
                t.getMatrix().setScale(sx, sy, pivotX, pivotY);
            }
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is the centre of the view's own size. For example, a 200x100 view scales
        // around (100, 50).
        pivotX = width * (0.5f);
        pivotY = height * (0.5f);
    }
}
