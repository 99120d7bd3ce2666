package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * the circle part of the complex animation.
 */
public class CircleAnimator extends ValueAnimator{

    /**
     * the circle drawable.
     */
    private Drawable icon;

    /**
     * the size at the start of the animation;
     */
    private int startValue;

    /**
     * the size at the end of the animation;
     */
    private int endValue;

    /**
     * the 'temp' size of circle holding in animation;
     */
    private int size;


    /**
     * the center of the view holding this check circle animation
     */
    private int centerX;
    private int centerY;

    public CircleAnimator(View view) {
        this.view = view;
        init();

        setupCircleAnimator(false);
    }

    /**
     * init some values as well as load the drawable.
     */
    private void init() {

        // load the circle into icon
        icon = view.getResources().getDrawable(ResourceIds.drawable.circle_green);

        // initial size 16.5dp, rounded up to an even number
        startValue = (int) DensityUtils.convertDp2Px(view.getContext(), 16.5f);
        // Rounded up to an even value so that size/2 centres it exactly. For example, 33px becomes
        // 34px.
        if((startValue  & 1) == 1) {
            startValue++;
        }

        // initial bounds
        icon.setBounds(0, 0, startValue, startValue);

        // grow up to the view width
        endValue = view.getWidth();

        // set size before animation, equals to startValue inited above.
        size = startValue;

        centerY = view.getHeight() >> 1;
        centerX = view.getWidth() >> 1;
    }

    /**
     * set this animator values manually.
     */
    public void setMinMaxRadius(int startValue, int endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        setupCircleAnimator(true);
    }

    /**
     * make this animator shrink from the view width to 16.5dp
     */
    public void shrinkAnim() {
        // Unlike restoreAnim, this start value is not rounded to even.
        setMinMaxRadius(view.getWidth(), (int) DensityUtils.convertDp2Px(view.getContext(), 16.5f));
    }

    /**
     * make this animator grow again from 16.5dp to the view width
     */
    public void restoreAnim() {
        startValue = (int) DensityUtils.convertDp2Px(view.getContext(), 16.5f);
        if((startValue & 1) == 1) {
            startValue++;
        }
        endValue = view.getWidth();
        setupCircleAnimator(false);
    }


    /**
     * set up the internal animator
     */
    private void setupCircleAnimator(boolean hasMidValue) {

        // With a middle value the circle goes 3dp beyond the end value and then returns to it.
        // Growing from 34 to 200, for example, gives 34 to 200+3 to 200.
        if (hasMidValue) {
            int diff = (int) DensityUtils.convertDp2Px(view.getContext(), 3);
            // go 3dp past the end value before settling on it
            if (endValue > startValue) {
                // Growing makes diff negative, so endValue - diff lands past the end in both
                // directions.
                diff = 0 - diff;
            }
            // set value range, from start to end, if has a mid value, aka, will goes out of bound.
            setIntValues(startValue, endValue - diff, endValue);
        } else {
            setIntValues(startValue, endValue);
        }

        // the duration from start to end
        setDuration(AnimationDurations.circleDuration);

        // the rate definition that how the value will change.
        // accelerated and decelerated
        setInterpolator(new AccelerateDecelerateInterpolator());

        // triggered with specific value update
        addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


                // get present animation value
                int value = (Integer) animation.getAnimatedValue();

                // make size equal to value
                setSize(value);

                // let the view holding this animator redraw itself.
                view.invalidate();

            }
        });
    }

    /**
     * this is a utility method. make drawable bounds proportional to size
     */
    private void setSize(int size) {

        this.size = size;
        icon.setBounds(0, 0, size, size);
    }


    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX - size/2, centerY - size/2);
        icon.draw(canvas);
        canvas.restore();
    }

    /**
     * the view holding this animation
     */
    private View view;



}
