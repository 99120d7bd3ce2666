/*
 * Draws divider bars between RecyclerView items and reserves the gap each bar needs. The
 * constructors turn the dp width into pixels and record the layout kind and the orientation.
 * getItemOffsets makes room after each item, and onDraw paints the drawable into that room. Linear
 * lists draw one bar per item, and grids draw a right bar and a bottom bar per cell. An
 * ItemDividerInfo stored on a child view under ITEM_DIVIDER_INFO_TAG can turn off either bar in
 * linear layouts.
 */
package com.aliyun.alink.page.room.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.AppResources.ViewIds;
import unnamed.DensityUtils;

/**
 * 通用分隔符
 *
 */

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private static final String TAG = RecycleViewDivider.class.getCanonicalName();

    /**
     * Per-item switches, read with child.getTag(ITEM_DIVIDER_INFO_TAG): horizontal governs bars
     * below items in vertical lists, and vertical governs bars right of items in horizontal lists.
     * A child with no tag behaves as if both are true, and grid drawing ignores the tag.
     */
    public static class ItemDividerInfo {
        public boolean horizontal   = true;
        public boolean vertical     = true;
    }

    /**
     * A resource id, as View.setTag(int, Object) requires for its key; any other object stored
     * under it makes the casts in the draw and offset methods throw ClassCastException.
     */
    public static final int ITEM_DIVIDER_INFO_TAG   = ViewIds.room_detail_room_info_divider;

    /**
     * 布局类型
     */
    enum LayoutManagerType {
        LINEAR(0),
        GRID(1);

        private int value = 0;

        private LayoutManagerType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Reverse lookup by numeric value that falls back to LINEAR when no constant matches, so
         * valueOf(7) returns LINEAR rather than failing.
         */
        public static LayoutManagerType valueOf(int value) {
            LayoutManagerType dt = LINEAR;
            for (LayoutManagerType d : LayoutManagerType.values()) {
                if (d.getValue() == value) {
                    dt = d;
                    break;
                }
            }

            return dt;
        }
    }

    private Drawable mDivider = null;
    private int dividerWidth = 0;

    private RecyclerView.LayoutManager layoutManager = null;

    private LayoutManagerType layoutManagerType = LayoutManagerType.LINEAR;

    /**
     * Captured once at construction, so later orientation changes on the manager are not seen. For
     * a manager that is not a LinearLayoutManager it stays at 0, the value of
     * LinearLayoutManager.HORIZONTAL.
     */
    private int orientationType;

    public RecycleViewDivider(Context context, RecyclerView.LayoutManager layout, int dividerWidthDp, Drawable dividerDrawable) {
        if(null == context ||
                null == layout ||
                null == dividerDrawable) {
            throw new IllegalArgumentException("context layoutManager dividerDrawable must is not empty!");
        }

        mDivider = dividerDrawable;
        // The cast truncates any fractional pixel, so a converted 2.75 becomes 2.
        dividerWidth = (int)DensityUtils.convertDp2Px(context, dividerWidthDp);
        layoutManager = layout;

        if(layout instanceof LinearLayoutManager) {
            orientationType = ((LinearLayoutManager) layout).getOrientation();
            layoutManagerType = LayoutManagerType.LINEAR;

            // GridLayoutManager extends LinearLayoutManager, so the GRID check has to sit inside
            // the linear branch and override the LINEAR default.
            if(layout instanceof GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GRID;
            }
        }
    }

    /**
     * 使用颜色绘制的分隔符
     */
    public RecycleViewDivider(Context context, RecyclerView.LayoutManager layoutManager, int dividerWidthDp, int color) {
        if(null == context || null == layoutManager) {
            throw new IllegalArgumentException("context and layoutManager must is not empty!");
        }

        // The color form needs no drawable argument, so only context and layout manager are
        // checked.
        ColorDrawable dividerDrawable = new ColorDrawable();
        dividerDrawable.setColor(color);
        mDivider = dividerDrawable;

        dividerWidth = (int)DensityUtils.convertDp2Px(context, dividerWidthDp);
        this.layoutManager = layoutManager;

        if(layoutManager instanceof LinearLayoutManager) {
            orientationType = ((LinearLayoutManager) layoutManager).getOrientation();
            layoutManagerType = LayoutManagerType.LINEAR;

            if(layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GRID;
            }
        }
    }

    /**
     * Runs before the item views are drawn, so the bars show only where getItemOffsets left empty
     * space.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if(layoutManagerType == LayoutManagerType.LINEAR) {
            // A vertical list stacks items, so its separators are horizontal bars, hence the
            // swapped method names.
            if(orientationType == LinearLayoutManager.VERTICAL) {
                drawLinearHorizontal(c, parent);

            } else if(orientationType == LinearLayoutManager.HORIZONTAL) {
                drawLinearVertical(c, parent);
            }
        } else if(layoutManagerType == LayoutManagerType.GRID) {
            drawGridDivider(c, parent);
        }
    }

    private void drawLinearHorizontal(Canvas c, RecyclerView parent){
        final int left   = parent.getPaddingLeft();
        final int right  = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        if(childCount > 0) {
            // The bound skips the last attached child, which is the last item on screen and not
            // necessarily the adapter's last item.
            for (int i = 0; i < childCount -1; i++){ // 最后一个不要加分隔符
                final View child = parent.getChildAt(i);

                ItemDividerInfo itemInfo = (ItemDividerInfo)child.getTag(ITEM_DIVIDER_INFO_TAG);
                if(child.getVisibility() == View.GONE || (null != itemInfo && !itemInfo.horizontal)) {
                    continue;
                }

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                // Example: a child bottom of 200 with bottomMargin 4 and dividerWidth 2 paints
                // rows 204 to 206 across the padded width.
                final int top = child.getBottom() + params.bottomMargin;
                // The bar spans dividerWidth pixels below the child's bottom margin.
                final int bottom = top + dividerWidth;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    private void drawLinearVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        if(childCount > 0) {
            for (int i = 0; i < childCount -1; i++) {
                final View child = parent.getChildAt(i);

                ItemDividerInfo itemInfo = (ItemDividerInfo)child.getTag(ITEM_DIVIDER_INFO_TAG);
                if(child.getVisibility() == View.GONE || (null != itemInfo && !itemInfo.vertical)) {
                    continue;
                }
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                // Mirrors the vertical-list case on the x axis: the bar starts after the right
                // margin and spans the parent's padded height.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerWidth;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Each cell draws its own right and bottom bars, and every cell, including those in the last
     * row and column, gets both.
     */
    private void drawGridDivider(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            if(child.getVisibility() == View.GONE ) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            //竖向
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            // Example: right 100, rightMargin 0 and dividerWidth 3 give a vertical bar from x 100
            // to 103.
            final int right = left + dividerWidth;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);

            //横向
            final int left2 = child.getLeft() - params.leftMargin;
            // Extending by dividerWidth lets the bottom bar cover the corner square under the
            // right bar, so with the numbers above it runs from x 0 to 103.
            final int right2 = child.getRight() + params.rightMargin + dividerWidth;
            final int top2 = child.getBottom() + params.bottomMargin;
            final int bottom2 = top2 + dividerWidth;
            mDivider.setBounds(left2, top2, right2, bottom2);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views that are GONE get no extra space, matching the skip in the draw loops.
        if(view.getVisibility() == View.GONE) {
            return;
        }

        if(layoutManagerType == LayoutManagerType.LINEAR) {
            ItemDividerInfo itemInfo = (ItemDividerInfo)view.getTag(ITEM_DIVIDER_INFO_TAG);

            int itemPosition = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
            // Needs an adapter attached to the parent. The last-item test compares layout position
            // with the adapter count, so position 9 of 10 items gets no gap.
            int itemCount = parent.getAdapter().getItemCount();

            if(orientationType == LinearLayoutManager.VERTICAL) {
                boolean isLastItem = (itemPosition + 1 == itemCount);

                if(!isLastItem && (null == itemInfo || itemInfo.horizontal)) { // 最后一个不要加分隔符
                    outRect.set(0, 0, 0, dividerWidth);
                }
            } else if(orientationType == LinearLayoutManager.HORIZONTAL) {
                boolean isLastItem = (itemPosition + 1 == itemCount);

                if(!isLastItem && (null == itemInfo || itemInfo.vertical)) { // 最后一个不要加分隔符
                    outRect.set(0, 0, dividerWidth, 0);
                }
            }
        } else if(layoutManagerType == LayoutManagerType.GRID) {
            // Every grid cell reserves dividerWidth on its right and bottom to hold the two bars
            // drawn in drawGridDivider.
            outRect.set(0, 0, dividerWidth, dividerWidth);
        }
    }
}
