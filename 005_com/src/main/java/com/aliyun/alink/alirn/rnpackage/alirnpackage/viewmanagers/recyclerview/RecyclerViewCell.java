/*
 * FrameLayout used as one list cell whose size comes entirely from its parent's measure specs. It
 * applies React's check to the specs and takes their sizes as its own. It intercepts every touch,
 * so its children never receive touch events. After normal child layout it resets its own bounds
 * to start at 0,0.
 */
package com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.MeasureSpecAssertions;
import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;

public class RecyclerViewCell extends FrameLayout {
    public int section;
    public int item;

    public RecyclerViewCell(Context context) {
        super(context);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public RecyclerViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        // Children are not measured here, so the cell's size is exactly the two spec sizes.
        MeasureSpecAssertions.assertExplicitMeasureSpec(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends all touches to this view's own onTouchEvent, so child views never
        // get them.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        // Position is forced to 0,0 with the measured size; for example, laid out at
        // (30,40,130,90) with a measured size of 100x50, the bounds become (0,0,100,50).
        setLeft(0);
        setTop(0);
        setRight(width);
        setBottom(height);
    }
}
