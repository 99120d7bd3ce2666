/*
 * Turns a TextView into a swipe target: it handles its own touch events, flags a gesture as a
 * slide once it drifts far enough sideways while staying nearly level, and on release calls the
 * registered listener if the finger ended more than a quarter of the view's width to the right.
 * Gesture state lives in fields that each release resets.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class SlidingListenerButton extends TextView implements View.OnTouchListener {

    /**
     * Device touch slop in pixels; a move must exceed half of it sideways and stay under twice it
     * vertically to count as a slide.
     */
    private int mTouchSlop;
    private int downY;
    private int downX;
    private int tempX;
    private boolean isSilding;
    /**
     * Stays 0 until a layout changes the bounds, so before then any rightward slide fires the
     * listener.
     */
    private int viewWidth;
    private OnSildingFinishListener onSildingFinishListener;

    public SlidingListenerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.setOnTouchListener(this);
    }

    /**
     * Creates the button from code with the default touch slop.
     */
    public SlidingListenerButton(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.setOnTouchListener(this);
    }

    public SlidingListenerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.setOnTouchListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = getWidth();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = tempX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                tempX = (int) event.getRawX();
                // With a 16 px slop, a move over 8 px sideways and under 32 px vertically flags a
                // slide, and the flag holds until release even if later moves fail this test.
                if (Math.abs(tempX - downX) > mTouchSlop / 2 && Math.abs((int) event.getRawY() - downY) < mTouchSlop * 2) {
                    isSilding = true;
                    invalidate();
                }
                break;
            // Leftward slides set the flag but never fire, since the release distance is signed;
            // with a 400 px width the finger must end over 100 px right of the down point.
            case MotionEvent.ACTION_UP:
                // Both positions are raw screen positions, so the distance is independent of
                // where the view sits on screen.
                if (isSilding && event.getRawX() - downX > viewWidth / 4) {
                    // The listener fires on every qualifying swipe.
                    if (null != onSildingFinishListener) {
                        onSildingFinishListener.onSildingFinish();
                    }
                }
                isSilding = false;
                break;
            default:
                break;
        }
        // Consuming every event means TextView's own onTouchEvent, including click handling, never
        // runs.
        return true;
    }

    public interface OnSildingFinishListener {
        public void onSildingFinish();
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }
}
