/*
 * Connects a reusable ReactCellView wrapper to whichever RecyclerViewCell it currently shows, and
 * keeps the wrapper's RecyclerView layout size equal to that cell's size. setRecyclerViewCell
 * swaps the cell in, copies its size into the item's layout params and registers the holder as the
 * cell's layout listener; clearRecyclerViewCell undoes both. ReactCellView takes its size from its
 * single cell when not given exact sizes. On each layout request it asks a ReactRecyclerView
 * parent to lay out at once.
 */
package com.aliyun.alink.sdk.rn.external.viewmanagers.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.react.views.view.ReactViewGroup;

public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnLayoutChangeListener {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The wrapper holds at most one child, so child 0 is the cell, or null when the wrapper is
     * empty.
     */
    public View getRecyclerViewCell() {
        if (itemView instanceof ReactCellView) {
            return ((ReactCellView)itemView).getChildAt(0);
        } else {
            return null;
        }
    }

    public void setRecyclerViewCell(View cell) {
        if (itemView instanceof ReactCellView) {
            ViewGroup cellView = (ViewGroup) itemView;
            // Removing first keeps the wrapper at exactly one child.
            cellView.removeAllViews();
            cellView.addView(cell);
            // Uses the cell's current laid-out size; a cell not yet laid out reports 0x0 until
            // onLayoutChange updates the params.
            int width = cell.getWidth();
            int height = cell.getHeight();
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
                itemView.setLayoutParams(layoutParams);
            }

            // The listener stays on the cell until clearRecyclerViewCell removes it; left in
            // place, it would keep resizing this holder from a cell the holder no longer shows.
            cell.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int newWidth = right - left;
        int newHeight = bottom - top;
        int oldWidth = oldRight - oldLeft;
        int oldHeight = oldBottom - oldTop;
        // Only real size changes update the params. Moving from 0,0,300,80 to 0,20,300,100 keeps
        // 300x80 and is ignored, while a bottom of 120 sets the height to 120.
        if(newWidth != oldWidth || newHeight != oldHeight){
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = newWidth;
                layoutParams.height = newHeight;
                itemView.setLayoutParams(layoutParams);
            }
        }
    }

    public void clearRecyclerViewCell() {
        if (itemView instanceof ReactCellView) {
            View cell = ((ReactCellView)itemView).getChildAt(0);
            if (cell != null) {
                // The listener is detached before the cell leaves the wrapper, so the cell can
                // later join another holder without resizing this one.
                cell.removeOnLayoutChangeListener(this);
            }
            ((ViewGroup) itemView).removeAllViews();
        }
    }

    static class ReactCellView extends ReactViewGroup {
        public ReactCellView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Starts from the spec sizes, but in non-EXACTLY modes with one RecyclerViewCell child
            // it uses that child's last measured size, since children are not measured here.
            int childWidth = MeasureSpec.getSize(widthMeasureSpec);
            int childHeight = MeasureSpec.getSize(heightMeasureSpec);

            if (MeasureSpec.EXACTLY != MeasureSpec.getMode(widthMeasureSpec) && getChildCount() == 1 &&
                    getChildAt(0) instanceof RecyclerViewCell) {
                // 非 EXACTLY 模式时使用子 cell 的测量宽度
                childWidth = getChildAt(0).getMeasuredWidth();
            }

            if (MeasureSpec.EXACTLY != MeasureSpec.getMode(heightMeasureSpec) && getChildCount() == 1 &&
                    getChildAt(0) instanceof RecyclerViewCell) {
                // 非 EXACTLY 模式时使用子 cell 的测量高度
                childHeight = getChildAt(0).getMeasuredHeight();
            }

            setMeasuredDimension(childWidth, childHeight);
        }


        @Override
        public void requestLayout() {
            super.requestLayout();

            // Besides the normal request, a ReactRecyclerView parent is made to re-measure and lay
            // out immediately, so a changed cell size shows without waiting for the next pass.
            ViewParent parent = getParent();
            if (parent instanceof ReactRecyclerView) {
                ((ReactRecyclerView)parent).triggerLayout();
            }
        }

    }
}
