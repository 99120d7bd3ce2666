/*
 * Draws thin light-grey dividers between the rows of a vertical RecyclerView. getItemOffsets
 * reserves one divider height below each child, and onDraw paints a filled rectangle into that gap
 * across the parent's width, inside its left and right padding.
 */
package com.aliyun.alink.page.upgradeguide.room.devices;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.DisplayUtils;

public class GuideDeviceItemDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    private int dividerHeight;

    public GuideDeviceItemDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(0xFFEFEFEF);
        // One dp converted to pixels serves as both the reserved gap and the painted height, so
        // the line always fills the gap exactly.
        dividerHeight = (int) DisplayUtils.convertDp2Px(context, 1.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the attached child count, so the last attached child keeps its gap
        // but gets no line; with five children, four lines are drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom() +
                    dividerHeight, dividerPaint);
        }
    }
}
