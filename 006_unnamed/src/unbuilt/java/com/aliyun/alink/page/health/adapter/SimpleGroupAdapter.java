/*
 * Base adapter for a flat list that mixes group header rows and child rows; each entry decides its
 * kind through IGroupable.isGroup(). setDatas replaces the list and refreshes it, and
 * getItemViewType maps each entry to GROUP or ITEM. onCreateViewHolder asks the subclass for a
 * child holder or builds the default group holder, and onBindViewHolder binds the entry and sets
 * click handling only on child rows. Clicks reach callers through OnGroupItemClickedListener, and
 * the inherited item listener is refused.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.health.models.BaseItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources.LayoutIds2;
import unnamed.GroupItemClickListener;

public abstract class SimpleGroupAdapter<T extends BaseItem & IGroupable> extends BaseRecyclerViewAdapter {

    protected static final int ITEM = 2;
    protected static final int GROUP = 1;

    protected List<IGroupable> mDataList;
    public OnGroupItemClickedListener<T> mOnGroupItemClickedListener;

    public SimpleGroupAdapter(Context context) {
        super(context);
        mDataList = new ArrayList<>();
    }

    protected abstract BaseViewHolder onCreateChildHolder(ViewGroup parent);

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not show. A null argument makes addAll throw after the old entries were already cleared.
     */
    public void setDatas(List<IGroupable> items) {
        mDataList.clear();
        mDataList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Types other than ITEM and GROUP give a null holder here, so a subclass that adds types
        // must handle them before delegating.
        if(viewType == ITEM) {
            holder = onCreateChildHolder(parent);
        } else if(viewType == GROUP) {
            holder = onCreateGroupHolder(parent);
        }
        return holder;
    }

    protected BaseViewHolder onCreateGroupHolder(ViewGroup parent) {
        return new SimpleGroupHolder(inflate(LayoutIds2.defaultGroupLayout, parent));
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).isGroup() ? GROUP : ITEM;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        IGroupable item = mDataList.get(position);
        holder.bindView(item);
        // Group rows have their listener cleared, while child rows get a GroupItemClickListener
        // holding this adapter and the bound entry.
        if(type == GROUP) {
            holder.getRootView().setOnClickListener(null);
        } else if(type == ITEM) {
            holder.getRootView().setOnClickListener(new GroupItemClickListener(this, item));
        }
    }

    public void setOnGroupItemClickedListener(OnGroupItemClickedListener onGroupItemClickedListener) {
        this.mOnGroupItemClickedListener = onGroupItemClickedListener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Always throws, so clicks can only be set through setOnGroupItemClickedListener.
        throw new RuntimeException("do not use this base method, use #setOnGroupItemClickedListener() instead.");
    }

    public interface OnGroupItemClickedListener<T> {
        void onGroupItemClicked(View view, T t);
    }
}
