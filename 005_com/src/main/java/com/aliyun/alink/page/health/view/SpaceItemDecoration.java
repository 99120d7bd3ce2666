/*
 * Adds a fixed gap between adjacent RecyclerView items along the list's axis. getItemOffsets sends
 * each item to the vertical or horizontal helper based on mOrientation. Every item except the
 * first gets leading space, and every item except the last gets trailing space. Two neighbours are
 * therefore separated by twice the configured size, and the list's outer edges get none.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.DensityUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    protected final int mDividerHeight;
    private int mOrientation;
    private boolean mNeedHeaderSpace;
    private boolean mNeedFooterSpace;

    public SpaceItemDecoration(Context context) {
        // The default gap is 1dp converted to pixels, for a vertical list.
        this(context, DensityUtils.dp2px(context, 1f), VERTICAL_LIST);
    }

    public SpaceItemDecoration(Context context, int itemSpace) {
        this(context, itemSpace, VERTICAL_LIST);
    }

    public SpaceItemDecoration(Context context, int itemSpace, int orientation) {
        mDividerHeight = itemSpace;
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
        // Any orientation other than HORIZONTAL_LIST falls through to vertical spacing, including
        // a value the constructor accepted without checking.
        if (mOrientation == HORIZONTAL_LIST) {
            makeSpaceHorizontal(outRect, view, parent);
        } else {
            makeSpaceVertical(outRect, view, parent);
        }
    }

    public void enableHeaderSpace() {
        this.mNeedHeaderSpace = true;
    }

    public void enableFooterSpace() {
        this.mNeedFooterSpace = true;
    }

    protected void makeSpaceVertical(Rect outRect, View view, RecyclerView parent) {
        // With a 4px gap and three items, item 0 gets bottom 4, item 1 gets top 4 and bottom 4,
        // and item 2 gets top 4. The result is 8px between neighbours.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = mDividerHeight;
        }


        // The last item by adapter position gets no trailing gap.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = mDividerHeight;
        }

    }

    /**
     * Same first and last rule as the vertical case, applied to the left and right edges.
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
