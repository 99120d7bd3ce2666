/*
 * Draws solid-colour dividers between RecyclerView items for a linear or grid layout manager,
 * fixed when the decoration is built. getItemOffsets reserves a gap on chosen sides of each item,
 * and onDraw paints one shared GradientDrawable into those gaps, rebounding it before each draw.
 * Both pick their branch from the layout type and orientation the constructor captured. For grids,
 * getGridRow and getGridCol walk the SpanSizeLookup from position 0 to find an item's 1-based row
 * and column. isFirstCol, isLastCol and isLastRaw use these to decide which sides get a full or
 * half divider width.
 */
package com.aliyun.alink.page.home3.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.DisplayUtils;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private static final String TAG = RecycleViewDivider.class.getCanonicalName();

    /**
     * Sized square in the constructor, so its intrinsic width and height are the same value and
     * either one gives the line thickness.
     */
    private GradientDrawable mDivider = null;

    /**
     * Kept so the grid helpers can read span count and span sizes at draw and layout time.
     */
    private RecyclerView.LayoutManager layoutManager = null;
    /**
     * A manager that is not a LinearLayoutManager leaves this LINEAR and orientationType at 0, the
     * value of LinearLayoutManager.HORIZONTAL.
     */
    private LayoutManagerType layoutManagerType = LayoutManagerType.LINEAR;

    private int orientationType;

    /**
     * height goes through DisplayUtils.convertDp2Px, and the truncated result sets both sides of
     * the drawable; color fills it.
     */
    public RecycleViewDivider(Context context, RecyclerView.LayoutManager layoutManager, int height, int color) {
        super();
        // A null context or layoutManager throws IllegalArgumentException before any field is set.
        if (context == null || layoutManager == null) {
            throw new IllegalArgumentException("context and layoutManager must is not empty!");
        }

        mDivider = new GradientDrawable();
        mDivider.setSize((int)DisplayUtils.convertDp2Px(context, height), (int)DisplayUtils.convertDp2Px(context, height));
        mDivider.setColor(color);

        this.layoutManager = layoutManager;
        if (layoutManager instanceof LinearLayoutManager) {
            orientationType = ((LinearLayoutManager) layoutManager).getOrientation();
            layoutManagerType = LayoutManagerType.LINEAR;

            // GridLayoutManager extends LinearLayoutManager, so this check must sit inside the
            // linear branch and override the LINEAR set just above.
            if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GRID;
            }
        }
    }

    //Drawing
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDraw(c, parent, state);

        // A vertical list gets horizontal lines under its items and a horizontal list gets
        // vertical lines to their right; grids get both kinds.
        if (layoutManagerType == LayoutManagerType.LINEAR) {
            if (orientationType == LinearLayoutManager.VERTICAL) {
                drawLinearHorizontal(c, parent);
            } else if (orientationType == LinearLayoutManager.HORIZONTAL) {
                drawLinearVertical(c, parent);
            }
        } else if (layoutManagerType == LayoutManagerType.GRID) {
            drawGridHorizontal(c, parent);
            drawGridVertical(c, parent);
        }
    }

    /**
     * 绘制linear布局下的横向分割线
     * @param c
     * @param parent
     */
    private void drawLinearHorizontal(Canvas c, RecyclerView parent) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();//left和right 就是分割线的左右范围

        // Counts only the children currently attached, so the child skipped by the loop is the
        // last one on screen, not necessarily the adapter's last item.
        final int childCount = parent.getChildCount();//获取每个item之间的分割线
        if (childCount > 0) {
            for (int i = 0; i < childCount - 1; i++) { //!!!!!!!注意这里最后一个item后面不需要分割线
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                //		分割线的顶部在父布局中的距离（top）加上本身的高度
                final int top = child.getBottom() + params.bottomMargin;
                // Fills the bottom gap getItemOffsets reserved: a child bottom of 300 with no
                // margin and a 2 px divider gives a strip from 300 to 302.
                final int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);

                mDivider.draw(c);
            }
        }
    }

    /**
     * 绘制linear布局下的纵向分割线
     * @param c
     * @param parent
     */
    private void drawLinearVertical(Canvas c, RecyclerView parent) {

        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();//获取每个item之间的分割线
        if (childCount > 0) {
            for (int i = 0; i < childCount - 1; i++) {//注意这里最后一个item后面不需要分割线
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                //		分割线的左侧在父布局中的距离（left）加上本身的高度
                final int left = child.getRight() + params.rightMargin;
                // Uses the intrinsic height as the strip width; the square drawable makes that
                // equal to its intrinsic width.
                final int right = left + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);

                mDivider.draw(c);
            }
        }
    }

    /**
     * Returns -1 for any non-grid manager; only the grid paths call it.
     */
    private int getSpanCount() {
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 绘制grid布局的横向分割线
     * @param c
     * @param parent
     */
    private void drawGridHorizontal(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        // The cast holds because onDraw calls this only when the layout type is GRID.
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager)layoutManager).getSpanSizeLookup();
        final int spanCount = getSpanCount();
        int spanIndex = 0;
        for(int i = 0; i < childCount ; i++) {//获取每个item之间的分割线

            // i is passed as the position for span sizes; once the running total reaches
            // spanCount, the child closing that row gets a line under it and the total restarts.
            // With spanCount 2 and sizes 2, 1, 1, lines go under children 0 and 2.
            spanIndex += spanSizeLookup.getSpanSize(i);
            if (spanIndex/spanCount > 0) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                final int left = parent.getPaddingLeft();
                final int right = parent.getWidth() - parent.getPaddingRight();
        //		分割线的顶部在父布局中的距离（top）加上本身的高度
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);

                mDivider.draw(c);

                spanIndex = 0;
            }
        }
    }

    /**
     * 绘制grid布局的纵向分割线（判断item为第一列的时候单独处理）
     * @param c
     * @param parent
     */
    private void drawGridVertical(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        for(int i = 0; i < childCount ; i++) {//获取每个item之间的分割线

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Uses the child's adapter layout position, not its child index, so the first-column
            // test agrees with getItemOffsets.
            final int pos = layoutParams.getViewLayoutPosition();
            final int spanCount = getSpanCount();

            // Only the children at position 0 or 1 are skipped. This matches getItemOffsets, which
            // gives those two items no offset.
            if (pos == 0 || pos == 1) {//遇到pos == 0或pos == 1时跳过
                continue;
            } else if (isFirstCol(pos, spanCount, childCount)) {//第一列单独处理

                RecyclerView.LayoutParams leftLp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = leftLp.rightMargin;
                int right = left + mDivider.getIntrinsicWidth();
                int top = child.getTop() - leftLp.topMargin;
                int bottom = child.getBottom() + leftLp.bottomMargin;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);

                RecyclerView.LayoutParams rightLp = (RecyclerView.LayoutParams) child.getLayoutParams();
                left = child.getRight() + rightLp.rightMargin;
                right = left + mDivider.getIntrinsicWidth()/2;
                top = child.getTop() - rightLp.topMargin;
                bottom = child.getBottom() + rightLp.bottomMargin;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            } else {
                final RecyclerView.LayoutParams leftLp = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = leftLp.rightMargin;
                final int right = left + mDivider.getIntrinsicWidth()/2;
                final int top = child.getTop() - leftLp.topMargin;
                final int bottom = child.getBottom() + leftLp.bottomMargin;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);

                final RecyclerView.LayoutParams rightLp = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left2 = child.getRight() + rightLp.rightMargin;
                final int right2 = left2 + mDivider.getIntrinsicWidth();
                final int top2 = child.getTop() - rightLp.topMargin;
                final int bottom2 = child.getBottom() + rightLp.bottomMargin;
                mDivider.setBounds(left2, top2, right2, bottom2);
                mDivider.draw(c);
            }
        }
    }

    // get the offset

    /**
     * outRect并不是相对于item而言的，而是相对于item所在的父容器而言的，RecyclerView在对item的尺寸进行处理时，是利用child.getLayoutParams()取到的。
     * 若一个item中还含有一个嵌套子item，例如一个按钮TextView，并且设置了toRightOf属性以及Margin属性，这个按钮的宽高、toRightOf属性、以及Margin并不会被RecyclerView考虑到。
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (layoutManagerType == LayoutManagerType.LINEAR) {
            // Each linear item except the adapter's last gets a trailing gap one divider thick.
            // With five items, position 4 gets none.
            final int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            // Reads the total from the adapter, so an adapter must be set before layout.
            final int childCount = parent.getAdapter().getItemCount();
            if (orientationType == LinearLayoutManager.VERTICAL) {
                if (!(itemPosition+1 == childCount)) { //不是最后一个，则留出分割线的位置
                    outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
                }
            } else if (orientationType == LinearLayoutManager.HORIZONTAL) {
                if (!(itemPosition+1 == childCount)) { //不是最后一个，则留出分割线的位置
                    outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
                }
            }
        } else if (layoutManagerType == LayoutManagerType.GRID) {
            final int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                final int spanCount = getSpanCount();
                // childCount here is the adapter's item count, which isLastRaw uses to find the
                // final row.
                final int childCount = parent.getAdapter().getItemCount();
            if (itemPosition == 0 || itemPosition == 1) {
                //for the first two items, do nothing
            } else  if (isLastRaw(itemPosition, spanCount, childCount)
                    && isLastCol(itemPosition, spanCount, childCount)){//最后一行的最后一列
                outRect.set(mDivider.getIntrinsicWidth()/2, 0, mDivider.getIntrinsicWidth(), 0);
            } else  if (isLastRaw(itemPosition, spanCount, childCount)
                    && isFirstCol(itemPosition, spanCount, childCount)){//最后一行的第一列
                outRect.set(mDivider.getIntrinsicWidth(), 0, mDivider.getIntrinsicWidth()/2, 0);
            } else if (isLastRaw(itemPosition, spanCount, childCount)) {
                outRect.set(mDivider.getIntrinsicWidth()/2, 0, mDivider.getIntrinsicWidth()/2, 0);
            } else  if (isFirstCol(itemPosition, spanCount, childCount)) {
                outRect.set(mDivider.getIntrinsicWidth(), 0, mDivider.getIntrinsicWidth()/2, mDivider.getIntrinsicHeight());
            } else  if (isLastCol(itemPosition, spanCount, childCount)) {
                outRect.set(mDivider.getIntrinsicWidth()/2, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
            } else {
                outRect.set(mDivider.getIntrinsicWidth()/2, 0, mDivider.getIntrinsicWidth()/2, mDivider.getIntrinsicHeight());
            }
        }
    }

    /**
     * True when the item's last occupied cell is the final span cell; always false for non-grid
     * managers.
     */
    private boolean isLastCol(int itemPosition, int spanCount, int childCount) {
        final boolean result = (layoutManager instanceof GridLayoutManager)
                && (getGridCol(itemPosition) == spanCount);

        return result;
    }
    private boolean isFirstCol(int itemPosition, int spanCount, int childCount) {
        final boolean result = (layoutManager instanceof GridLayoutManager)
                && (getGridCol(itemPosition) == 1);

        return result;
    }
    /**
     * Compares the item's row with the row of the adapter's last position, childCount - 1.
     */
    private boolean isLastRaw(int itemPosition, int spanCount, int childCount) {

        final boolean result = (layoutManager instanceof GridLayoutManager)
                && getGridRow(itemPosition) == getGridRow(childCount - 1);

        return result;
    }

    /**
     * 获取当前的row索引值
     * @param itemPosition 当前的索引值
     * @return
     */
    private int getGridRow(int itemPosition) {

        int row = 1;
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager)layoutManager).getSpanSizeLookup();
        final int spanCount = getSpanCount();
        int spanIndex = 0;
        for(int i = 0; i <= itemPosition; ) {
            spanIndex += spanSizeLookup.getSpanSize(i++);
            //每读入一个就判断一次是否要换到下一行
            if (spanIndex/spanCount > 0) {
                // An exact fill restarts the sum at 0; an overflow means item i-1 did not fit, so
                // it opens the new row and its size carries over. With spanCount 3 and sizes 2, 2,
                // the sum 4 becomes 2.
                if (spanIndex % spanCount == 0) {
                    spanIndex = 0;
                } else {
                    spanIndex = spanSizeLookup.getSpanSize(i - 1);
                }
                row++;
            }
        }
        // spanIndex置0，说明刚好填满一行
        if (spanIndex == 0) {
            row--;
        }

        return row;
    }

    /**
     * 获取当前的col索引值
     * @param itemPosition 当前的索引值
     * @return
     */
    private int getGridCol(int itemPosition) {

        final GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager)layoutManager).getSpanSizeLookup();
        final int spanCount = getSpanCount();
        int spanIndex = 0;
        for (int i = 0; i <= itemPosition;) {
            spanIndex += spanSizeLookup.getSpanSize(i++);
            //每读入一个就判断一次是否要换到下一行
            if (spanIndex/spanCount > 0) {
                if (spanIndex % spanCount == 0) {
                    spanIndex = 0;
                } else {
                    spanIndex = spanSizeLookup.getSpanSize(i - 1);
                }
            }
        }
        if (spanIndex == 0) {
            spanIndex = spanCount;
        }
        return spanIndex;
    }

    /**
     * Pairs each layout type with an int. The int valueOf overload returns the first constant
     * whose value matches, or LINEAR when none does.
     */
    enum LayoutManagerType {
        LINEAR(0),
        GRID(1);

        private int value = 0;

        LayoutManagerType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static LayoutManagerType valueOf(int value) {
            LayoutManagerType type = LayoutManagerType.LINEAR;

            for (LayoutManagerType type1: values()) {
                if (type1.getValue() == value) {
                    type = type1;
                    break;
                }
            }

            return type;
        }
    }

}
