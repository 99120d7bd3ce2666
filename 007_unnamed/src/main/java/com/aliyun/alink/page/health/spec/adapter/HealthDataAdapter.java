/*
 * Feeds a RecyclerView with a grouped list of health items, optionally wrapped by one header view
 * and one footer view. getItemCount adds one slot for each wrapper that is set. getItemViewType
 * gives the first slot to the header and the last to the footer, and shifts every other position
 * past the header to an mDataList index, where the item's class picks a group, panel, bar-chart or
 * curve-chart row. onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * binds the item while leaving header and footer untouched. Click handling goes through
 * OnGroupItemClickedListener, because the inherited item-click setter throws.
 */
package com.aliyun.alink.page.health.spec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.health.adapter.BaseRecyclerViewAdapter;
import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.adapter.HealthFootHolder;
import com.aliyun.alink.page.health.adapter.HealthHeaderHolder;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.adapter.SimpleGroupHolder;
import com.aliyun.alink.page.health.models.HealthSpec;
import com.aliyun.alink.page.health.models.HealthSpec2;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;

/**
 * 健康指标列表Adapter
 */
public class HealthDataAdapter extends BaseRecyclerViewAdapter {
    /* 布局 */
    protected static final int GROUP = 1;
    /**
     * These view-type ids are returned by getItemViewType and switched on in onCreateViewHolder;
     * getTypeDependOnHead returns -1 for items that match none of them.
     */
    protected static final int PANEL = 2;
    protected static final int CHART = 3;
    protected static final int CURVE = 4;
    protected static final int HEAD = 5;
    protected static final int FOOT = 6;

    /**
     * The adapter keeps its own list: setDatas clears it and copies the given items in, so later
     * changes to the caller's list are not seen until setDatas is called again.
     */
    protected List<IGroupable> mDataList;
    private Context mContext;
    private View mHeader;
    private View mFootView;

    public HealthDataAdapter(Context context) {
        super(context);
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    public void setDatas(List<IGroupable> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with a header, three items and a footer the count is 5; with neither wrapper it
        // is just the item count.
        int count = (mHeader == null ? 0 : 1) + (mDataList == null ? 0 : mDataList.size());
        return mFootView != null ? count + 1 : count;
    }

    /* Create ViewHolder.
     * @param parent
     * @param viewType
     * @return ViewHolder
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case GROUP:
                view = inflate(AppResources.layout.listitem_health_group, parent);
                holder = new SimpleGroupHolder(view);
                break;
            case PANEL:
                view = inflate(AppResources.layout.listitem_health_data_panel, parent);
                holder = new HealthDataPanelHolder(view, mContext);
                break;
            case CHART:
                view = inflate(AppResources.layout.listitem_health_data_chart, parent);
                holder = new HealthDataChartHolder(view, mContext);
                break;
            case CURVE:
                view = inflate(AppResources.layout.listitem_health_data_curve_chart, parent);
                holder = new HealthDataCurveChartHolder(view, mContext);
                break;
            case HEAD:
                holder = new HealthHeaderHolder(mHeader);
                break;
            case FOOT:
                holder = new HealthFootHolder(mFootView);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer set, the last position is the footer, with or without a header.
        if (mHeader == null) {
            // Without a header, data positions map straight to list indices.
            return mFootView != null && position == getItemCount() - 1 ? FOOT : getTypeDependOnHead(position);
        } else {
            if (position == 0) {
                return HEAD;
            }
            if (mFootView != null && position == getItemCount() - 1) {
                return FOOT;
            } else {
                // With the 5-slot example, position 0 is HEAD, 4 is FOOT, and positions 1 to 3
                // read items 0 to 2.
                return getTypeDependOnHead(position - 1);
            }
        }
    }

    /**
     * A group entry is checked before the item's class. Among HealthSpec items, a HealthSpec2
     * named "体重" gets the curve chart, any other HealthSpec2 gets the bar chart, and a plain
     * HealthSpec gets the panel.
     */
    private Integer getTypeDependOnHead(int position) {
        IGroupable data = mDataList.get(position);
        if (data.isGroup()) {
            return GROUP;
        }
        if (data instanceof HealthSpec) {
            if (HealthSpec2.class.isInstance(data)) {
                return "体重".equals(((HealthSpec2) data).name) ? CURVE : CHART;
            } else {
                return PANEL;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type comes from the adapter position, while the item index comes from the holder's
        // layout position through getRealPosition; both skip the header the same way.
        int type = getItemViewType(position);
        if (type == HEAD || type == FOOT) {
            return;
        }
        holder.bindView(mDataList.get(getRealPosition(holder)));
        /* Group should not be clicked */
        if (type == GROUP) {
            // Group rows have their root click listener cleared so that tapping them does nothing.
            holder.getRootView().setOnClickListener(null);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // This method always throws, so callers must register through
        // setOnGroupItemClickedListener.
        throw new RuntimeException("do not use this base method, use #setOnGroupItemClickedListener() instead.");
    }

    /* On Item Clicked Listener */
    public interface OnGroupItemClickedListener {
        void onGroupItemClicked(View rootView, IGroupable data);
    }

    private OnGroupItemClickedListener mOnGroupItemClickedListener;

    /**
     * @param listener
     * @see OnGroupItemClickedListener
     */
    public void setOnGroupItemClickedListener(OnGroupItemClickedListener listener) {
        this.mOnGroupItemClickedListener = listener;
    }

    /* <p>Sets the head view of this adapter view</p>. */
    public void addHeader(View headView) {
        mHeader = headView;
        // The header is announced as an insert at position 0, which shifts every data row down by
        // one.
        notifyItemInserted(0);
    }

    /* <p>Sets the foot view of this adapter view</p>. */
    public void addFoot(View footView) {
        // This only stores the view; getItemCount and getItemViewType read it on their next call.
        mFootView = footView;
    }

    /* <p>Return the head view of this adapter view</p>. */
    public View getHeaderView() {
        return mHeader;
    }

    /* <p>Return the foot view of this adapter view</p>. */
    public View getFootVier() {
        return mFootView;
    }

    /* Get the real position while the holder belongs to the recyclerview*/
    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // When a header is set it sits at layout position 0, so one is subtracted to get the
        // mDataList index.
        return mHeader == null ? position : position - 1;
    }

}
