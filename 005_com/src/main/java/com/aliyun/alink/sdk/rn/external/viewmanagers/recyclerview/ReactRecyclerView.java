/*
 * A RecyclerView that reports the start and end of a drag to React Native's scroll events and can
 * force an immediate re-measure and layout of itself. onInterceptTouchEvent sets mDragging when
 * the list takes over a gesture, and onTouchEvent clears it on up or cancel, so every begin-drag
 * event is paired with one end-drag event.
 */
package com.aliyun.alink.sdk.rn.external.viewmanagers.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.facebook.react.views.scroll.ReactScrollViewHelper;

public class ReactRecyclerView extends RecyclerView {
    /**
     * True from an intercepted gesture until its up or cancel event.
     */
    boolean mDragging = false;

    public ReactRecyclerView(Context context) {
        super(context);
    }

    public ReactRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret =  super.onInterceptTouchEvent(ev);
        // React's gesture and begin-drag notifications are sent only when RecyclerView decides to
        // take the gesture.
        if (ret) {
            NativeGestureUtil.notifyNativeGestureStarted(this, ev);
            ReactScrollViewHelper.emitScrollBeginDragEvent(this);
            mDragging = true;
        }
        return ret;
    }

    @Override
        public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP or ACTION_CANCEL ends the drag.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                || (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
            // This guard keeps end-drag from firing for touches that never started a drag.
            if (mDragging) {
                ReactScrollViewHelper.emitScrollEndDragEvent(this);
                mDragging = false;
            }
        }
        return super.onTouchEvent(event);
    }

    // RecyclerView cell高度变化需要主动调用才能刷新
    public void triggerLayout() {
        // Re-measures with EXACTLY specs at the current measured size, then lays out at the
        // current bounds, so changed child sizes apply at once instead of waiting for a normal
        // layout pass.
        forceLayout();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        measure (
                MeasureSpec.makeMeasureSpec (width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec (height, MeasureSpec.EXACTLY)
        );
        int l = getLeft();
        int t = getTop();
        int r = getRight();
        int b = getBottom();
        layout (l, t, r, b);
    }
}
