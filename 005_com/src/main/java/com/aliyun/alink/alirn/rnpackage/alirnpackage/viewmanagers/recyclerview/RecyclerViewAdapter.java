/*
 * Adapter that shows pre-built RecyclerViewCell views rather than creating a view per item.
 * Callers stage the next list with addTempCell and then call submitTempCells, which copies the
 * staged list into dataCells and tells the RecyclerView whether items were only appended or the
 * whole set changed. Binding moves a cell into a ReactCellView holder, recycling empties the
 * holder, and attach and detach events go to an optional visibility listener.
 */
package com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClassRefAnchor;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Told when holders attach to and detach from the window, and given the cell view each holder
     * shows.
     */
    public interface CellVisibilityChangedListener {
        Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        void onViewShow(View view);
        void onViewHide(View view);
    }

    CellVisibilityChangedListener cellVisibilityChangedListener;
    public void setCellVisibilityChangedListener(CellVisibilityChangedListener cellVisibilityChangedListener) {
        this.cellVisibilityChangedListener = cellVisibilityChangedListener;
    }

    /**
     * Cells actually displayed; in this class only submitTempCells replaces its contents.
     */
    List<RecyclerViewCell> dataCells = new ArrayList<>();

    /**
     * Staging list that submitTempCells does not clear, so a later addTempCell edits the list that
     * was last submitted.
     */
    public List<RecyclerViewCell> tempCells = new ArrayList<>();

    public RecyclerViewAdapter() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    public int getItemCount() {
        return dataCells.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);

        RecyclerViewHolder.ReactCellView itemView = new RecyclerViewHolder.ReactCellView(parent.getContext());
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);

        RecyclerViewCell view = dataCells.get(position);

        // A null entry binds nothing.
        if (view == null)
            return;

        // A cell that already has a parent is left where it is, and this holder is not updated.
        if (view.getParent() == null) {
            holder.setRecyclerViewCell(view);
        }
    }

    public void addTempCell(int index, RecyclerViewCell cell) {
        // Uses List.add(index, ...), so index must lie between 0 and the current staged size or an
        // IndexOutOfBoundsException is thrown.
        tempCells.add(index, cell);
    }

    public void submitTempCells() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);

        // Identity comparison: the same size and the same cell objects in the same order mean
        // there is nothing to do, not even a notify.
        boolean isSame = false;
        if (tempCells.size() == dataCells.size()) {
            isSame = true;
            for (int i = 0; i < dataCells.size(); ++i) {
                RecyclerViewCell a = dataCells.get(i);
                RecyclerViewCell b = tempCells.get(i);
                if (a != b) {
                    isSame = false;
                    break;
                }
            }
        }

        if (!isSame) {

            boolean insertOnly = false;

            // Insert-only means the old list is an exact prefix of the new one. For example, old
            // [A,B] and new [A,B,C,D] give notifyItemRangeInserted(2, 2), while new [B,A,C] falls
            // back to notifyDataSetChanged; any shrink always does.
            if (tempCells.size() > dataCells.size())
                insertOnly = true;

            int startPosition = dataCells.size();
            int count = tempCells.size() - dataCells.size();

            if (insertOnly) {
                for (int i = 0; i < dataCells.size(); ++i) {
                    RecyclerViewCell a = dataCells.get(i);
                    RecyclerViewCell b = tempCells.get(i);
                    if (a != b) {
                        insertOnly = false;
                        break;
                    }
                }
            }

            // The copy happens before notifying, so getItemCount already matches the counts
            // reported to the RecyclerView.
            dataCells.clear();
            dataCells.addAll(tempCells);

            if (insertOnly) {
                notifyItemRangeInserted(startPosition, count);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerViewHolder holder) {
        super.onViewRecycled(holder);

        // Emptying the holder detaches the cell, so a later bind can re-add it; onBindViewHolder
        // skips cells whose parent is not null.
        holder.clearRecyclerViewCell();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        super.onViewAttachedToWindow(holder);

        if (cellVisibilityChangedListener != null) {
            // getRecyclerViewCell returns null for an empty holder, so listeners must accept null.
            cellVisibilityChangedListener.onViewShow(holder.getRecyclerViewCell());
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder holder) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        super.onViewDetachedFromWindow(holder);

        if (cellVisibilityChangedListener != null) {
            cellVisibilityChangedListener.onViewHide(holder.getRecyclerViewCell());
        }
    }
}
