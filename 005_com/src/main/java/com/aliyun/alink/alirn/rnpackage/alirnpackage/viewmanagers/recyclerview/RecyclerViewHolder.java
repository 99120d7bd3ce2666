/*
 * ViewHolder whose item view, when it is a ReactCellView, acts as a slot for one pre-built cell.
 * setRecyclerViewCell empties the slot, adds the cell and copies the cell's current width and
 * height into the holder's layout params. clearRecyclerViewCell empties the slot again, and
 * getRecyclerViewCell returns its first child. A holder built on any other view ignores the set
 * and clear calls, and get returns null.
 */
package com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.views.view.ReactViewGroup;
import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public View getRecyclerViewCell() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);

        if (itemView instanceof ReactCellView) {
            ReactCellView cellView = (ReactCellView) itemView;
            // Returns null when the slot is empty, for example after clearRecyclerViewCell.
            return cellView.getChildAt(0);
        }

        return null;
    }

    public void setRecyclerViewCell(View view) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);

        if (itemView instanceof ReactCellView == false)
            return;

        ViewGroup cellView = (ViewGroup) itemView;
        // Removing first keeps the slot at one child; addView throws if the view still has another
        // parent.
        cellView.removeAllViews();
        cellView.addView(view);

        // Uses the cell's last laid-out size, so a cell that has never been laid out gives 0 x 0.
        int w = view.getWidth();
        int h = view.getHeight();

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        // If the item view has no params yet, the size is not copied and only the ReactCellView's
        // own measurement applies.
        if (layoutParams != null) {
            layoutParams.width = w;
            layoutParams.height = h;
            itemView.setLayoutParams(layoutParams);
        }
    }

    public void clearRecyclerViewCell() {
        if (itemView instanceof ReactCellView) {
            ViewGroup cellView = (ViewGroup) itemView;
            cellView.removeAllViews();
        }
    }

    static class ReactCellView extends ReactViewGroup {
        public ReactCellView(Context context) {
            super(context);
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            int height = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            // Exact specs win; otherwise a single RecyclerViewCell child's last measured size is
            // used without measuring it again. For example, AT_MOST 1080 wide with a child
            // measured at 300 gives a width of 300.
            if (widthMode != MeasureSpec.EXACTLY && getChildCount() == 1) {
                View child = getChildAt(0);
                if (child instanceof RecyclerViewCell) {
                    width = child.getMeasuredWidth();
                }
            }

            if (heightMode != MeasureSpec.EXACTLY && getChildCount() == 1) {
                View child = getChildAt(0);
                if (child instanceof RecyclerViewCell) {
                    height = child.getMeasuredHeight();
                }
            }

            setMeasuredDimension(width, height);
        }
    }
}
