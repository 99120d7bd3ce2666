/*
 * Adds a gap of 4 dp, converted to pixels on each call, below every room cell, with no offset on
 * the other sides.
 */
package com.aliyun.alink.page.upgradeguide.room;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.DisplayUtils;

public class GuideRoomItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int space = (int) DisplayUtils.convertDp2Px(view.getContext(), 4.0F);
        outRect.set(0, 0, 0, space);

    }
}
