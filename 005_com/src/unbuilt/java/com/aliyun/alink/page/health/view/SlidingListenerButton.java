package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Text view that reports a mostly horizontal swipe longer than a quarter of its width.
 */
public class SlidingListenerButton extends TextView implements View.OnTouchListener {

    private int mTouchSlop;
    private int downY;
    private int downX;
    private int tempX;
    private boolean isSilding, isFinish;
    private int viewWidth;
    private OnSildingFinishListener onSildingFinishListener;

    public SlidingListenerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.setOnTouchListener(this);
    }

    /**
     * This constructor sets no touch listener, so no swipe is reported.
     */
    public SlidingListenerButton(Context context) {
        super(context);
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
                // Counts as a slide once horizontal movement passes half the touch slop while
                // vertical drift stays under twice the slop.
                if (Math.abs(tempX - downX) > mTouchSlop / 2 && Math.abs((int) event.getRawY() - downY) < mTouchSlop * 2) {
                    isSilding = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // event.getX() is relative to the view while downX is a raw screen position, so
                // the distance depends on where the view sits on screen.
                if (isSilding && event.getX() - downX > viewWidth / 4) {
                    // The listener fires only when the previous gesture also finished as a slide,
                    // so the first qualifying swipe only sets isFinish.
                    if (null != onSildingFinishListener && isFinish) {
                        onSildingFinishListener.onSildingFinish();
                    }
                    isFinish = true;
                } else {
                    isFinish = false;
                }
                isSilding = false;
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnSildingFinishListener {
        public void onSildingFinish();
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }
}
