/*
 * Generic list adapter base that keeps its items in its own ArrayList, created empty in the
 * constructor, and answers the Android count, item and id queries from that list. The mutators
 * only change the list and never call notifyDataSetChanged, so callers must do that themselves.
 */
package com.aliyun.alink.page.soundbox.thomas.common.adapters;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected List<T> data;

    public BaseAdapter() {
        data = new ArrayList<>();
    }

    public void clear() {
        this.data.clear();
    }

    public void append(List<? extends T> data) {
        this.data.addAll(data);
    }

    public void append(int index, List<? extends T> data) {
        this.data.addAll(index, data);
    }

    public void append(T data) {
        this.data.add(data);
    }

    public void remove(T data) {
        this.data.remove(data);
    }

    public void setData(List<T> data) {
        this.clear();
        this.append(data);
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getDataItem(position);
    }

    public T getDataItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when earlier items are inserted
        // or removed.
        return position;
    }

    public void deleteData(int position) {
        // Positions at or past the end are ignored instead of throwing.
        if (position < data.size()) {
            data.remove(position);
        }
    }
}
