/*
 * Base adapter for a flat list that mixes group header rows and child rows; each entry's isGroup
 * flag picks the view type. Subclasses supply the child holder and may replace the group holder.
 * Binding passes the entry to its holder. Only child rows get a click handler, which forwards the
 * entry to the group-item listener. The base adapter's generic click listener is refused in favour
 * of that listener.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.health.models.BaseItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

public abstract class SimpleGroupAdapter<T extends BaseItem & IGroupable> extends BaseRecyclerViewAdapter {

    private OnGroupItemClickedListener<T> mOnGroupItemClickedListener;
    /**
     * Starts non-null, and setDatas copies into it rather than replacing it.
     */
    protected List<IGroupable> mDataList = new ArrayList<>();
    protected static final int GROUP = 1;
    protected static final int ITEM = 2;

    public SimpleGroupAdapter(Context context) {
        super(context);
    }

    /**
     * Copies the given entries, so later changes to the caller's list do not reach the adapter. A
     * null list throws from addAll.
     */
    public void setDatas(List<IGroupable> list){
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Any other view type returns null, so a subclass that adds types must handle them first,
        // as RunRecordAdapter does with its footer.
        if (viewType == ITEM) {
            holder = onCreateChildHolder(parent);
        } else if (viewType == GROUP) {
            holder = onCreateGroupHolder(parent);
        }
        return holder;
    }

    protected BaseViewHolder onCreateGroupHolder(ViewGroup parent) {
        View view = inflate(ResourceIds.Layout.listitem_health_group, parent);
        return new SimpleGroupHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).isGroup() ? GROUP : ITEM;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final int type = getItemViewType(position);
        final IGroupable item = mDataList.get(position);
        holder.bindView(item);
        if (type == GROUP) {
            // Cleared because a recycled holder may still carry a listener from an earlier child
            // row.
            holder.getRootView().setOnClickListener(null);
        } else if (type == ITEM) {
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks. Each bind captures its own entry.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGroupItemClickedListener != null) {
                        // Unchecked cast: it depends on every child entry in mDataList being of
                        // type T.
                        mOnGroupItemClickedListener.onGroupItemClicked(v, (T) item);
                    }
                }
            });
        }
    }

    protected abstract BaseViewHolder onCreateChildHolder(ViewGroup parent);


    public void setOnGroupItemClickedListener(OnGroupItemClickedListener listener) {
        this.mOnGroupItemClickedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        throw new RuntimeException("do not use this base method, use #setOnGroupItemClickedListener() instead.");
    }

    public interface OnGroupItemClickedListener<T> {
        void onGroupItemClicked(View v, T item);
    }


}
