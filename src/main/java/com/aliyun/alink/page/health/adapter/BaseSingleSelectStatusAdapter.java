package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter where one row at a time is selected (mCurrentSelect, -1 for none) while
 * selecting is enabled.
 */
public abstract class BaseSingleSelectStatusAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;
    private final List<T> mDataList = new ArrayList<T>();
    public int mCurrentSelect = -1;
    public boolean isEnableSelect = true;

    public BaseSingleSelectStatusAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public T getItemData(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    public void setItems(List<T> items) {
        mDataList.clear();
        addItems(items);
    }

    public void addItems(List<T> items) {
        if (items != null) {
            mDataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setCurrentSelect(int position) {
        mCurrentSelect = position;
        notifyDataSetChanged();
    }
}
