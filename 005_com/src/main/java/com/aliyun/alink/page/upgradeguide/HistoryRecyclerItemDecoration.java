/*
 * Adds 4dp of space below every RecyclerView item, converted to pixels for the view's context and
 * truncated to an int. No other side gets an offset.
 */
package com.aliyun.alink.page.upgradeguide;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.DisplayUtils;

public class HistoryRecyclerItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, (int) DisplayUtils.convertDp2Px(view.getContext(), 4.0F));
    }
}
