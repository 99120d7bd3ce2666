/*
 * Recycler adapter over a mutable list of BaseItem subclasses. Each change refreshes the whole
 * list with notifyDataSetChanged. Binding runs the base class's binding first, then passes the
 * item at that position to the holder.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;

import com.aliyun.alink.page.health.models.BaseItem;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T extends BaseItem> extends BaseRecyclerViewAdapter {

    protected List<T> mDataList;

    public SimpleListAdapter(Context context) {
        super(context);
        mDataList = new ArrayList<>();
    }

    public SimpleListAdapter(Context context, List<T> datas) {
        super(context);
        // A null list becomes an empty one, so later calls that change the list still work. A
        // non-null list is used as given, so changes the caller makes to it show up here.
        mDataList = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * If datas is this adapter's own list, clear empties it first and the list ends up empty.
     */
    public void setDatas(List<T> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void add(T t) {
        mDataList.add(t);
        notifyDataSetChanged();
    }

    /**
     * Removes by index; an index outside 0 to size minus 1 throws.
     */
    public void remove(int pos) {
        mDataList.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        bindView(holder, position);
    }

    protected void bindView(BaseViewHolder holder, int position) {
        holder.bindView(mDataList.get(position));
    }
}
