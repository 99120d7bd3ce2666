/*
 * A FrameLayout for one list cell that takes its size straight from explicit measure specs and
 * keeps its own bounds at the origin after layout, with public item and section fields.
 */
package com.aliyun.alink.sdk.rn.external.viewmanagers.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.MeasureSpecAssertions;

public class RecyclerViewCell extends FrameLayout {
    public int item;
    public int section;

    public RecyclerViewCell(Context context) {
        super(context);
    }

    public RecyclerViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asserts that both specs carry explicit sizes, then takes those sizes as given without
        // measuring any children.
        MeasureSpecAssertions.assertExplicitMeasureSpec(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    // 拦截所有触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true keeps every touch from reaching the children; events go to this view's
        // own onTouchEvent.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After the normal layout, resets the bounds to the origin and the measured size, whatever
        // l and t were; a 300x80 cell ends at 0,0,300,80.
        setLeft(0);
        setTop(0);
        setRight(getMeasuredWidth());
        setBottom(getMeasuredHeight());
    }
}
