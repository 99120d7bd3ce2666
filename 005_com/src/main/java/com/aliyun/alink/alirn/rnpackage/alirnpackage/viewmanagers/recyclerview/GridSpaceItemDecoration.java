/*
 * RecyclerView decoration that adds horizontal gaps between grid columns. For each child it reads
 * the adapter position, and it takes the span count from a GridLayoutManager or
 * StaggeredGridLayoutManager. It then adds a full space on the outer edge of the first and last
 * column and half a space on inner edges. Any other layout manager counts as one column and gets
 * no offsets.
 */
package com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;
import unnamed.RecyclerViewManager;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    final RecyclerViewManager manager;
    final int space;

    public GridSpaceItemDecoration(RecyclerViewManager recyclerViewManager, int i) {
        manager = recyclerViewManager;
        space = i;
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);

        // A view no longer in the adapter has position -1, and -1 % spanCount is negative, so it
        // falls to the half-space branch.
        int pos = parent.getChildAdapterPosition(view);

        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }

        // 如果是column=1，则不计算left/right
        if (spanCount == 1)
            return;

        // Example with space 20 and 3 spans: position 0 gets left 20 and right 10, position 1 gets
        // 10 and 10, position 2 gets 10 and 20, so each gap between columns totals 20. An odd
        // space loses one pixel to integer division.
        if (pos % spanCount == 0) {
            outRect.left += space;
            outRect.right += space/2;
        } else if ((pos % spanCount) == spanCount-1) {
            outRect.left += space/2;
            outRect.right += space;
        } else {
            outRect.left += space/2;
            outRect.right += space/2;
        }

    }
}
