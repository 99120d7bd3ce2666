/*
 * Extends horizontal scrolling so that, when sticking is enabled, lifting the finger snaps the
 * content fully to its right or left end depending on the swipe direction. The down position is
 * recorded in both onInterceptTouchEvent and onTouchEvent, and onTouchEvent uses it on UP or
 * CANCEL before clearing it. Attributes, when given, set the enable flag and the swipe threshold.
 */
package com.aliyun.alink.page.home.device.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import unnamed.R;

public class StickingHorizontalScrollView extends HorizontalScrollView {
    /**
     * Without an AttributeSet, sticking stays off and the threshold stays 2; with one, the
     * defaults read are false and 20.
     */
    private boolean stickingEnabled = false;
    private float swipeThreshold = 2;
    private boolean touchTracking = false;
    private float downX = 0;
    private float downY = 0;

    public StickingHorizontalScrollView(Context context) {
        super(context);
        readAttributes(null);
    }

    public StickingHorizontalScrollView(Context context, AttributeSet attr) {
        super(context, attr);
        readAttributes(attr);
    }

    public StickingHorizontalScrollView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        readAttributes(attr);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is recorded here too, since a child that consumes DOWN keeps it from
                // reaching onTouchEvent.
                downX = ev.getX();
                downY = ev.getY();
                touchTracking = true;
                break;

            default:
                break;
        }
        // Interception is left to the superclass; this override only records the start point.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        // 如果super.onTouchEvent(event)返回false，onTouchEvent()在DOWN事件之后不会被再次调用
        // 因此, 我们可以隐式捕获Down事件,
        // 同时手动捕获UP/CANCEL事件
        boolean dealWith = super.onTouchEvent(ev);
        // The superclass handles the event first, so its own scrolling has already run before the
        // snap below.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchTracking = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                final float upX = ev.getX();

                // 计算该主要动作是前进到左侧还是右侧
                if (stickingEnabled && touchTracking) {
                    // A leftward swipe longer than the threshold scrolls to the right end; for
                    // example, down at 300 and up at 250 with threshold 20 gives 50 > 20. Any
                    // other movement, including a short one, scrolls to the left end.
                    if (downX - upX > swipeThreshold) {
                        fullScroll(FOCUS_RIGHT);
                    } else {
                        fullScroll(FOCUS_LEFT);
                    }
                }

                // 重置猜测，这样我们就可以为下一波捕获动作做准备了
                downX = 0;
                downY = 0;
                // Clearing the flag means a later UP without a fresh DOWN does not snap.
                touchTracking = false;
                break;
            }

            default:
                break;
        }

        // 查看是否决定声明水平滚动被触发了
        // 如果是，屏蔽触摸事件以避免在我们滚动的时候触发onClick()事件
        // 例如：一个子类点击
        // 注意:
        // 1. 跟踪猜测是否被触发
        // 2. 取消触发只是在子类使任何滑动动作都无效时工作
        //      因为如果子类实现了onTouchEvent()函数并且返回ture,就不会调用onTouchEvent()函数
        final boolean swipveDetected = touchTracking && 20 < Math.abs(ev.getX() - downX) - Math.abs(ev.getY() - downY);
        // On UP and CANCEL tracking has just been cleared, so only the superclass result counts.
        // During MOVE, a horizontal lead of more than 20 pixels also marks the event consumed; for
        // example, dx 40 and dy 10 gives 30.
        return dealWith || swipveDetected;
    }

    private void readAttributes(AttributeSet attr) {
        if (attr != null) {
            // Values are read by index 0 and 1, so they depend on the attribute order in the
            // styleable; getDimension returns pixels, and the array is recycled after use.
            TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.StickingHorizontalScrollView);
            stickingEnabled = typedArray.getBoolean(0, false);
            swipeThreshold = typedArray.getDimension(1, 20);
            typedArray.recycle();
        }
    }

}
