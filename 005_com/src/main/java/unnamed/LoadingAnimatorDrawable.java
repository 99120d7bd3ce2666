/*
 * Spins a shape around the center of the drawable's bounds, with the angle driven by a linear
 * integer ValueAnimator that runs from beginAngle to endAngle. setupAnimators reads the angle,
 * repeat and delay fields when it builds the animator, so later changes to those fields do not
 * reach an animator that already exists. Each animation update stores the new angle in
 * currentAngle and invalidates the drawable. drawTrack then paints innerDrawable rotated by that
 * angle. Start and end events are passed on to animatorListener with this drawable as the source.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.aliyun.alink.page.home3.view.loadanim.BaseAnimatorDrawable;

/**
 * 加载动画
 */

public class LoadingAnimatorDrawable extends BaseAnimatorDrawable {

    private int beginAngle = 0;
    private int endAngle = 360;
    private int currentAngle = 0;
    /**
     * Defaults make each cycle start again from beginAngle and repeat without end.
     */
    private int repeatMode = ValueAnimator.RESTART;
    private int repeatCount = Animation.INFINITE;

    public LoadingAnimatorDrawable(ProgressTrackShape shape, long duration) {
        super(shape, duration);
    }

    public void setBeginAngle(int beginAngle) {
        this.beginAngle = beginAngle;
        invalidateSelf();
    }

    public void setEndAngle(int endAngle) {
        this.endAngle = endAngle;
        invalidateSelf();
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public void drawTrack(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // No frame is painted while the angle equals endAngle, so with the defaults 0 to 360 the
        // final value 360 shows nothing instead of a second copy of the 0 frame.
        if(currentAngle != endAngle) {
            // save/restore keeps the rotation from affecting anything drawn on the canvas after
            // this drawable.
            canvas.save();
            canvas.rotate(currentAngle,bounds.exactCenterX(),bounds.exactCenterY());
            innerDrawable.draw(canvas,paint);
            canvas.restore();
        }
    }

    @Override
    public void setupAnimators() {
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(beginAngle, endAngle);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt animates integers, so the cast matches the boxed value the animator
                // produces.
                currentAngle = (int) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (animatorListener != null) {
                    animatorListener.onAnimationStart(LoadingAnimatorDrawable.this);
                }
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the animator ends, it has no listeners left, so starting it again would
                // neither move currentAngle nor report events; setupAnimators has to build a new
                // one.
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.removeAllListeners();
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(LoadingAnimatorDrawable.this);
                }
            }
        });
        // A linear interpolator turns at a constant speed; for example, 0 to 360 over 1000 ms
        // reaches 90 degrees at 250 ms.
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.setRepeatMode(repeatMode);
        valueAnimator.setRepeatCount(repeatCount);
        valueAnimator.setStartDelay(startDelay);
        setAnimator(valueAnimator);
    }
}
