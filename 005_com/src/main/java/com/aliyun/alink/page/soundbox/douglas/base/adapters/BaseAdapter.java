/*
 * Abstract list adapter that keeps items in its own ArrayList; subclasses supply getView, while
 * count, lookup and ids come from list positions.
 */
package com.aliyun.alink.page.soundbox.douglas.base.adapters;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected List<T> data = new ArrayList<T>();

    public void clear() {
        data.clear();
    }

    public void append(List<? extends T> newData) {
        data.addAll(newData);
    }

    public void append(int location, List<? extends T> newData) {
        data.addAll(location, newData);
    }

    public void append(T item) {
        data.add(item);
    }

    /**
     * Copies newData's elements instead of keeping the list, so later changes to newData are not
     * seen.
     */
    public void setData(List<T> newData) {
        clear();
        append(newData);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return getDataItem(i);
    }

    public T getDataItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so inserting or removing earlier items shifts them.
        return i;
    }
}
