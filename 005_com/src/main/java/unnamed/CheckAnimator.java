/*
 * A ValueAnimator that animates the size of a check drawable and draws it centred in a view.
 * setInvisiable and setVisiable rebuild the values for shrinking or growing. draw uses the size
 * most recently set by the update listener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.pnf.dex2jar0;

public class CheckAnimator extends ValueAnimator {
    private Drawable drawable;
    private int currentSize;
    private int startSize;
    private int endSize;
    private int centerX;
    private int centerY;
    private View view;


    public CheckAnimator(View view) {
        this.view = view;
        initDrawable();
        setupAnimator();
    }

    private void initDrawable() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        drawable = view.getResources().getDrawable(AppResources.DrawableResources.scene_check);
        startSize = 0;
        endSize = (int) DensityUtils.convertDp2Px(view.getContext(), 18);
        currentSize = startSize;
        // The centre is read only here, so the view must already be laid out. A view that is 0x0
        // at construction draws the check at its top-left corner.
        centerY = view.getHeight() >> 1;
        centerX = view.getWidth() >> 1;
    }

    private void setupAnimator() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int endZoomSize = (int) DensityUtils.convertDp2Px(view.getContext(), 2);
        if (endSize < startSize) {
            endZoomSize = 0;
        }

        // Growing runs 0 -> 18dp -> 16dp, a small overshoot that then settles. Shrinking
        // (startSize 18dp, endSize 0) runs 18dp -> 0 -> 0, because endZoomSize is forced to 0.
        setIntValues(startSize, endSize, endSize - endZoomSize);

        setDuration(AnimDurations.LONG_DURATION);
        setInterpolator(new AccelerateDecelerateInterpolator());

        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dex2jar0.b(dex2jar0.a() ? 1 : 0);
                int currentSize = (Integer) animation.getAnimatedValue();
                setSize(currentSize);
                view.invalidate();
            }
        });
    }

    private void setSize(int size) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        currentSize = size;
        drawable.setBounds(0, 0, size, size);
    }

    public void draw(Canvas canvas) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        canvas.save();
        // The bounds start at the origin, so the canvas is shifted by half the size to centre the
        // check. In a 100x100 view at size 36, the shift is to (32,32).
        canvas.translate(centerX - currentSize / 2, centerY - currentSize / 2);
        drawable.draw(canvas);
        canvas.restore();
    }

    public void setInvisiable() {
        startSize = endSize;
        endSize = 0;
        setupAnimator();
    }

    public void setVisiable() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        startSize = 0;
        endSize = (int) DensityUtils.convertDp2Px(view.getContext(), 18);
        currentSize = startSize;
        setupAnimator();
    }
}
