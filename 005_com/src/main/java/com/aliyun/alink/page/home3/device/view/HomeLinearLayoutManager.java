/*
 * Measures a RecyclerView so its height fits at most six rows, using a 45dp row height until a
 * real row can be measured. onMeasure multiplies the row height by the count from setSize, capped
 * at six. With 10 items and rows of 90px the height is 540px. Until setSize is called the count is
 * 0, which gives a height of 0.
 */
package com.aliyun.alink.page.home3.device.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.DisplayUtils;

public class HomeLinearLayoutManager extends LinearLayoutManager {
    public int itemHeight = 0;
    public int totalHeight = 0;
    public int size;

    public HomeLinearLayoutManager(Context context) {
        super(context);
        if (this.itemHeight == 0) {
            itemHeight = (int) DisplayUtils.convertDp2Px(context, 45);
        }
    }

    public void setSize(int size) {
        this.size = size;
        // totalHeight holds the same capped height, computed with the row height known at call
        // time.
        totalHeight = this.itemHeight * (size > 6 ? 6 : size);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // When rows exist, position 0 is fetched and measured with the parent's specs, and its
        // height replaces the stored row height; any exception falls back to the default
        // measurement.
        if (getChildCount() > 0) {

            try {
                View view = recycler.getViewForPosition(0);
                measureChild(view, widthSpec, heightSpec);
                itemHeight = view.getMeasuredHeight();

                int width = View.MeasureSpec.getSize(widthSpec);
                setMeasuredDimension(width, itemHeight * (this.size > 6 ? 6 : this.size));
            } catch (Exception e) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }


        } else if (itemHeight > 0) {
            // With no rows attached, the last measured or default row height is used, so the list
            // still gets its capped height.
            int width = View.MeasureSpec.getSize(widthSpec);

            setMeasuredDimension(width, itemHeight * (this.size > 6 ? 6 : this.size));
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
