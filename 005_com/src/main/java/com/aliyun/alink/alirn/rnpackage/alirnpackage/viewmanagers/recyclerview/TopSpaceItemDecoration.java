/*
 * RecyclerView decoration that adds the same top gap, in pixels, above every item, including the
 * first.
 */
package com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;
import unnamed.RecyclerViewManager;

public class TopSpaceItemDecoration extends RecyclerView.ItemDecoration {
    final RecyclerViewManager manager;
    final int space;

    public TopSpaceItemDecoration(RecyclerViewManager recyclerViewManager, int i) {
        manager = recyclerViewManager;
        space = i;
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);

        // Adds to any existing top offset rather than replacing it; with space 16, each item sits
        // 16 pixels below the previous item or the top of the list.
        outRect.top += space;
    }
}
