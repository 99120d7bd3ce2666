/*
 * Adapts one flat list that mixes group headers and items, telling them apart by isGroup() to pick
 * the GROUP or ITEM view type. Subclasses must build the item holders and may replace the default
 * group holder. Item rows get a click listener built from the adapter and the row's data. The
 * generic item listener is blocked in favour of OnGroupItemClickedListener.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.health.models.BaseItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.ItemClickListener;

public abstract class SimpleGroupAdapter<T extends BaseItem & IGroupable> extends BaseRecyclerViewAdapter {
    protected List<IGroupable> mDataList = new ArrayList<>();
    protected static final int GROUP = 1;
    protected static final int ITEM = 2;
    public OnGroupItemClickedListener<T> mOnGroupItemClickedListener;

    public SimpleGroupAdapter(Context context) {
        super(context);
    }

    /**
     * Copies the given elements into the adapter's own list, replacing the previous contents, then
     * redraws everything.
     */
    public void setDatas(List<IGroupable> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Any view type other than GROUP or ITEM yields null, so subclasses that add types must
        // handle them before calling this.
        if (viewType == ITEM) {
            holder = onCreateChildHolder(parent);
        } else if (viewType == GROUP) {
            holder = onCreateGroupHolder(parent);
        }
        return holder;
    }

    protected BaseViewHolder onCreateGroupHolder(ViewGroup parent) {
        View groupItemView = inflate(AppResources.layout.itemSimpleGroupLayout, parent);
        return new SimpleGroupHolder(groupItemView);
    }

    protected abstract BaseViewHolder onCreateChildHolder(ViewGroup parent);

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).isGroup() ? GROUP : ITEM;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        IGroupable itemData = mDataList.get(position);
        holder.bindView(itemData);
        // Headers lose any click listener, and each item row gets a fresh one carrying that row's
        // data.
        if (itemViewType == GROUP) {//如果是group view
            //取消点击事件
            holder.getRootView().setOnClickListener(null);
        } else if (itemViewType == ITEM) {//如果是item view
            //设置item view 的点击事件
            holder.getRootView().setOnClickListener(new ItemClickListener(this, itemData));
        }
    }

    public void setOnGroupItemClickedListener(OnGroupItemClickedListener onGroupItemClickedListener) {
        this.mOnGroupItemClickedListener = onGroupItemClickedListener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Always throws, so clicks can only be received through setOnGroupItemClickedListener.
        throw new RuntimeException("do not use this base method, use #setOnGroupItemClickedListener() instead.");
    }

    public interface OnGroupItemClickedListener<T> {
        void onGroupItemClicked(View view, T data);
    }
}
