/*
 * Backs the React recycler view with a list of prebuilt RecyclerViewCell views instead of creating
 * item views from data. Callers stage cells in tempCells with addTempCell; submitTempCells then
 * copies them into dataCells and notifies RecyclerView with either a range insert or a full
 * refresh. Each holder wraps a ReactCellView into which the cell for its position is placed on
 * bind. Attach and detach events go to an optional visibility listener.
 */
package com.aliyun.alink.sdk.rn.external.viewmanagers.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Cells the RecyclerView currently shows; only submitTempCells replaces them.
     */
    List<RecyclerViewCell> dataCells;
    /**
     * Staging list; submitTempCells does not clear it, so later addTempCell calls insert into the
     * same list.
     */
    public List<RecyclerViewCell> tempCells;
    CellVisibilityChangedListener cellVisibilityChangedListener;

    public interface CellVisibilityChangedListener {
        void onViewShow(View view);
        void onViewHide(View view);
    }

    public RecyclerViewAdapter() {
        super();
        dataCells = new ArrayList<RecyclerViewCell>();
        tempCells = new ArrayList<RecyclerViewCell>();
    }

    public void setCellVisibilityChangedListener(CellVisibilityChangedListener listener) {
        cellVisibilityChangedListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataCells.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder.ReactCellView cellView = new RecyclerViewHolder.ReactCellView(parent.getContext());
        return  new RecyclerViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        RecyclerViewCell cell = dataCells.get(position);
        // A cell that already has a parent is skipped, because Android rejects adding a view that
        // is still attached to another parent.
        if (cell != null && cell.getParent() == null) {
            holder.setRecyclerViewCell(cell);
        }

    }

    public void addTempCell(int index, RecyclerViewCell cell) {
        tempCells.add(index, cell);
    }

    public void submitTempCells() {
        boolean dataChanged = false;
        // Equal length with the same instances at each position, compared by reference, counts as
        // unchanged, and no notification is sent.
        if (tempCells.size() == dataCells.size()) {
            for (int i = 0; i < dataCells.size(); ++i) {
                if (dataCells.get(i) != tempCells.get(i)) {
                    dataChanged = true;
                    break;
                }
            }
            if (dataChanged == false) return;
        }

        // With 3 current cells and 5 staged, where the first 3 are identical, this inserts 2 items
        // starting at position 3. Any mismatch among the first 3 falls back to
        // notifyDataSetChanged.
        boolean isAppend = tempCells.size() > dataCells.size();
        int posInsertsStart = dataCells.size();
        int posInsertEnd = tempCells.size() - dataCells.size();

        // 1. 检查是否为inserts
        if (isAppend) {
            for (int i = 0; i < dataCells.size(); ++i) {
                if (dataCells.get(i) != tempCells.get(i)) {
                    isAppend = false;
                    break;
                }
            }
        }
        // 2. 更新数据
        dataCells.clear();
        dataCells.addAll(tempCells);
        // 3. 更新视图
        if (isAppend) {
            notifyItemRangeInserted(posInsertsStart, posInsertEnd);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewRecycled(RecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        // Emptying the wrapper on recycle frees the cell, so onBindViewHolder can place it again,
        // since it requires getParent() == null.
        holder.clearRecyclerViewCell();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (cellVisibilityChangedListener != null) {
            // Passes the wrapper's child, which is null if the bind was skipped.
            cellVisibilityChangedListener.onViewShow(holder.getRecyclerViewCell());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (cellVisibilityChangedListener != null) {
            cellVisibilityChangedListener.onViewHide(holder.getRecyclerViewCell());
        }
    }
}
