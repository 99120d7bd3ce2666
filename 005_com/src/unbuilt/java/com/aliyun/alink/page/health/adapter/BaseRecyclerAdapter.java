/*
 * Generic RecyclerView adapter over an in-memory list. Each list mutation is paired with the
 * matching RecyclerView notification, so the adapter's count and the views stay in step.
 * Subclasses supply view holders and binding.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;
    protected List<T> mDataList = new ArrayList<>();
    protected final String TAG = this.getClass().getSimpleName();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Positions at or past the end yield null rather than throwing; a negative position still
     * throws from the list.
     */
    public T getItemData(int pos) {
        return pos < mDataList.size() ? mDataList.get(pos) : null;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Positions at or beyond the size are ignored.
     */
    public void removeItem(int position) {
        if (position < mDataList.size()) {
            mDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addItem(T data, int position)
    {
        // Position may equal the size, which appends; larger positions are ignored without
        // notification.
        if(position <= mDataList.size()){
            mDataList.add(position, data);
            notifyItemInserted(position);
        }

    }

    public void addItem(T data)
    {
        addItem(data, mDataList.size());
    }

    public void clearItems()
    {
        int size = mDataList.size();
        // An empty list sends no notification.
        if(size > 0){
            mDataList.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    public void addItems(List<T> datas, int position)
    {
        if(position <= mDataList.size() && datas != null && datas.size() > 0){
            mDataList.addAll(position, datas);
            // Inserted rows are notified as inserted, so the count RecyclerView tracks matches
            // the list.
            notifyItemRangeInserted(position, datas.size());
        }
    }

    public void addItems(List<T> datas)
    {
        addItems(datas, mDataList.size());
    }

    public void setItems(List<T> datas)
    {
        // The given list is stored as is, not copied, so later changes the caller makes to it show
        // up here without notification. A null list makes getItemCount return 0.
        mDataList = datas;
        notifyDataSetChanged();
    }

    public OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        mOnItemClickListener = listener;
    }
    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }
}
