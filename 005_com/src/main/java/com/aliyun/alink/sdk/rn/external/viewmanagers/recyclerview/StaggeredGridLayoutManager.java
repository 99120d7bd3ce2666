/*
 * Extends the support library's StaggeredGridLayoutManager so that detaching the RecyclerView from
 * its window runs the parent's detach handling only when a flag is set; by default that handling
 * is skipped.
 */
package com.aliyun.alink.sdk.rn.external.viewmanagers.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class StaggeredGridLayoutManager extends android.support.v7.widget.StaggeredGridLayoutManager {

    /**
     * Stays false unless the setter is called, so by default onDetachedFromWindow does nothing.
     */
    private boolean mRecycleChildrenOnDetach = false;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public StaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean ismRecycleChildrenOnDetach() {
        return mRecycleChildrenOnDetach;
    }

    public void setmRecycleChildrenOnDetach(boolean mRecycleChildrenOnDetach) {
        this.mRecycleChildrenOnDetach = mRecycleChildrenOnDetach;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // With the flag false, the base class's detach logic is skipped entirely, not just its
        // recycling step.
        if (mRecycleChildrenOnDetach) {
            super.onDetachedFromWindow(view, recycler);
        }
    }
}
