/*
 * Adds empty space between RecyclerView items without drawing anything. getItemOffsets uses
 * mOrientation to choose the vertical or the horizontal rule. Each item gets mDividerHeight on its
 * leading side unless it is first by adapter position, and on its trailing side unless it is last.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.DensityUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;

    public static final int VERTICAL_LIST = 1;

    protected final int mDividerHeight;

    private int mOrientation;

    private boolean mNeedHeaderSpace;

    private boolean mNeedFooterSpace;

    public SpaceItemDecoration(Context context) {
        this(context, DensityUtils.dp2px(context, 1.0f), VERTICAL_LIST);
    }

    public SpaceItemDecoration(Context context, int dividerHeight) {
        this(context, dividerHeight, VERTICAL_LIST);
    }

    /**
     * The orientation is not checked here; getItemOffsets treats any value other than
     * HORIZONTAL_LIST as vertical.
     */
    public SpaceItemDecoration(Context context, int dividerHeight, int orientation) {
        mDividerHeight = dividerHeight;
        mOrientation = orientation;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == HORIZONTAL_LIST) {
            makeSpaceHorizontal(outRect, view, parent);
        } else {
            makeSpaceVertical(outRect, view, parent);
        }
    }

    public void enableHeaderSpace() {
        mNeedHeaderSpace = true;
    }

    public void enableFooterSpace() {
        mNeedFooterSpace = true;
    }

    /**
     * Both neighbours contribute space, so the gap between two items is twice mDividerHeight. With
     * 2px, three items get 4px between each pair and nothing at the outer ends. A view whose
     * adapter position is NO_POSITION matches neither end and gets space on both sides.
     */
    protected void makeSpaceVertical(Rect outRect, View view, RecyclerView parent) {
        if (parent .getChildAdapterPosition(view) != 0) {
            outRect.top = mDividerHeight;
        }
        // The last item by adapter position gets no trailing gap.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = mDividerHeight;
        }
    }

    /**
     * Same rule along x, using left and right.
     */
    protected void makeSpaceHorizontal(Rect outRect, View view, RecyclerView parent) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = mDividerHeight;
        }
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.right = mDividerHeight;
        }
    }
}
