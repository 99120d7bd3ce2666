package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * this class is for the second part of the animation, which is drawing a check mark and make this check mark visible.
 * we hold a drawable as the check mark, when size is changed, the sides of the drawable will be proportionally scaled.
 */
public class CheckMarkAnimator extends ValueAnimator {

    /**
     * the icon of this check mark
     */
    private Drawable icon;

    /**
     * the current side length of the icon.
     */
    private int size;


    private int startValue;
    private int endValue;

    /**
     * the center of the view holding this check circle animation
     */
    private int centerX;
    private int centerY;

    public CheckMarkAnimator(View view) {

        this.view = view;
        init();
        setupCheckAnimator();
    }

    private void init() {

        // load the check mark into icon
        icon = view.getResources().getDrawable(ResourceIds.drawable.scene_check);

        // make this check show from 0 to 18dp
        startValue = 0;
        // 18dp is the full side of the check icon.
        endValue = (int) DensityUtils.convertDp2Px(view.getContext(), 18);

        size = startValue;

        // The centre is read once, at construction, so the view must already be laid out.
        // Otherwise it is (0,0).
        centerY = view.getHeight() >> 1;
        centerX = view.getWidth() >> 1;
    }

    /**
     * set up the internal animator
     */
    private void setupCheckAnimator() {
        // While growing, the value overshoots to the end value and then settles 2dp below it. When
        // shrinking, diff is 0 and the last two values are both 0.
        int diff = (int) DensityUtils.convertDp2Px(view.getContext(), 2);
        
        if (endValue < startValue) {
            diff = 0;
        }

        // set value range, from start to end
        setIntValues(startValue, endValue, endValue - diff);

        // the duration from start to end
        setDuration(AnimationDurations.checkDuration);

        setInterpolator(new AccelerateDecelerateInterpolator());

        // Each call adds one more update listener, so repeated setups stack listeners unless they
        // are removed.
        addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // set the size based on animate value
                int animValue = (Integer)animation.getAnimatedValue();
                setSize(animValue);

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
        // Integer division: an odd size puts the icon half a pixel off centre.
        canvas.translate(centerX - size/2, centerY - size/2);
        icon.draw(canvas);
        canvas.restore();
    }

    /**
     * the view holding this check view
     */
    private View view;

    /**
     * set this check view to be invisible
     */
    public void setInvisiable() {
        // Reverse the range from full size to 0. setVisiable must run before this is called again,
        // or the start value will already be 0.
        startValue = endValue;
        endValue = 0;
        setupCheckAnimator();
    }

    /**
     * set this check view to be visible
     */
    public void setVisiable() {
        startValue = 0;
        endValue = (int) DensityUtils.convertDp2Px(view.getContext(), 18);
        size = startValue;

        setupCheckAnimator();
    }
}
