package com.aliyun.alink.page.ipc.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * Description:
 * When user touch screen, light to touch the screen,
 * this layout can bounce up and down,
 * just like an elastic ball
 */
public class BounceScrollView extends ScrollView {
    /**
     * The first child, which is moved by hand while pulling past either end.
     */
    private View inner;
    private float y;
    /**
     * Where the child sat before the first overscroll move; empty means no bounce is pending.
     */
    private Rect normal = new Rect();

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner == null) {
            return super.onTouchEvent(ev);
        } else {
            processTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Description:touch screen,
     * if the action is MotionEvent.ACTION_MOVE,
     * this will move this layout
     * @param ev how the user movement
     */
    public void processTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            y = ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            if (shouldAnimation()) {
                animation();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            final float preY = y;
            float nowY = ev.getY();
            // A positive delta means the finger moved up, so an over-pulled child is moved up.
            int delta = (int) (preY - nowY);
            y = nowY;

            if (shouldMove()) {
                // Only the first position in a gesture is saved, so the snap-back returns to where
                // it started.
                if (normal.isEmpty()) {
                    normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                }
                inner.layout(inner.getLeft(), inner.getTop() - delta, inner.getRight(),
                             inner.getBottom() - delta);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Description:animation change layout position from current position to original position
     */
    public void animation() {
        TranslateAnimation transAnimation = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        transAnimation.setDuration(200);
        inner.startAnimation(transAnimation);
        // Lays the child back at once; the animation only draws the slide from the dragged offset.
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        normal.setEmpty();
    }

    /**
     * Description:have run move
     * @return ture for do the animation; false for not do
     */
    public boolean shouldAnimation() {
        return !normal.isEmpty();
    }

    /**
     * Description:judge whether scrollView can move
     * @return true for can; false for can`t
     */
    public boolean shouldMove() {
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        // Moving is allowed only at the top or bottom edge, where offset is the most the view can
        // scroll.
        if (scrollY == 0 || scrollY == offset) {
            return true;
        }
        return false;
    }
}
