package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider after each item of a list: below it for a vertical list (orientation 1), to its
 * right for a horizontal one (0). The theme's list divider unless setDivider gives another.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        int s = orientation == 1 ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return s > 0 ? s : (orientation == 1 ? divider.getBounds().height() : divider.getBounds().width());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int s = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1) {
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + s);
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + s, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
