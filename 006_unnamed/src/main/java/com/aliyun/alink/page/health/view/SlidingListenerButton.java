/*
 * Makes a text view act as a swipe target. It registers itself as its own touch listener and
 * records where a press starts. During the drag it flags a mostly horizontal move once the move
 * passes a slop threshold. On release it calls the finish listener if the finger ended more than a
 * quarter of the view's width to the right of the start. The width is cached in onLayout, and the
 * listener is supplied through setOnSildingFinishListener.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class SlidingListenerButton extends TextView implements View.OnTouchListener {

    private int downX;
    private int downY;
    private int tempX;
    /**
     * Scaled touch slop from ViewConfiguration, read in every constructor. The move test allows
     * half of it horizontally and twice it vertically.
     */
    private int mTouchSlop;
    /**
     * Set by a qualifying move and cleared on each release. The release only fires the listener
     * while it is set.
     */
    private boolean isSilding;

    /**
     * Refreshed only when a layout pass reports a change. It stays 0 until then, so before the
     * first layout any rightward drift above 0 passes the release test.
     */
    private int viewWidth;

    // 完成控制器
    private OnSildingFinishListener onSildingFinishListener;

    public SlidingListenerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Touch listeners run before the TextView's own touch handling, so every touch reaches
        // onTouch first.
        setOnTouchListener(this);
    }

    public SlidingListenerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(this);
    }

    public SlidingListenerButton(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = this.getWidth();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = (int) event.getRawX();
            tempX = downX;
            downY = (int) event.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            tempX = (int) event.getRawX();

            // With a slop of 16 px, the drag counts as a slide once it moves more than 8 px
            // sideways while drifting less than 32 px vertically. The sideways test uses the
            // absolute distance, so a leftward drag also sets the flag.
            if (Math.abs(tempX - downX) > mTouchSlop / 2 && Math.abs((int) event.getRawY() - downY) < 2 * mTouchSlop) {
                isSilding = true;
                invalidate();
            }
            break;
        // The release test below is signed, so only a rightward swipe qualifies. For example, on a
        // 400 px wide view the finger must end more than 100 px right of where it went down.
        case MotionEvent.ACTION_UP:
            // Both downX and getRawX are raw screen coordinates, so the distance is independent
            // of where the view sits on screen.
            if (isSilding && (event.getRawX() - downX) > (viewWidth / 4)) {
                // Every qualifying swipe fires the listener.
                if (null != onSildingFinishListener) {
                    onSildingFinishListener.onSildingFinish();
                }
            }
            // Reset on every release, fired or not, so the next gesture starts unflagged.
            isSilding = false;
            break;
        default:
            break;
        }
        // Returning true consumes every event, so the TextView's own onTouchEvent, including click
        // handling, never runs for these touches.
        return true;
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }
}
