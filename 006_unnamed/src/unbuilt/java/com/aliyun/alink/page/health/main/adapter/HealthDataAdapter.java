/*
 * Adapts a list of IGroupable items to a RecyclerView, with an optional header at position 0 and
 * an optional footer at the last position. Each data item gets a view type: group rows, panels for
 * plain HealthSpec items, a curve for the HealthSpec2 item named "体重", and a bar chart for other
 * HealthSpec2 items. getItemCount, getItemViewType and getRealPosition must agree on the header
 * offset, so data index equals position minus one whenever a header is set. The base item-click
 * setter is disabled and throws.
 */
package com.aliyun.alink.page.health.main.adapter;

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

public class HealthDataAdapter extends BaseRecyclerViewAdapter {
    private View mHeader;
    private View mFootView;
    protected List<IGroupable> mDataList;
    private OnGroupItemClickedListener mOnGroupItemClickedListener;
    private Context mContext;
    /**
     * These are the view types returned by getItemViewType. An item that is neither a group nor a
     * HealthSpec gets -1, which no case in onCreateViewHolder matches, so the holder returned for
     * it is null.
     */
    protected static final int GROUP = 1, PANEL = 2, CHART = 3, CURVE = 4, HEAD = 5, FOOT = 6;

    public HealthDataAdapter(Context context) {
        super(context);
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public void setDatas(List<IGroupable> datas) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not show until setDatas is called again. Every call redraws the whole list.
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The header and the footer each add one row. For example, 4 items with both set gives 6
        // rows: header at 0, data at 1–4, footer at 5.
        int itemcount = 0;
        if (mHeader == null) {
            itemcount = mDataList == null ? 0 : mDataList.size();
        } else {
            itemcount = mDataList == null ? 1 : mDataList.size() + 1;
        }

        if (mFootView != null) {
            itemcount = itemcount + 1;
        }
        return itemcount;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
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
                view = inflate(AppResources.layout.listitem_health_data_curve, parent);
                holder = new HealthDataCurveChartHolder(view, mContext);
                break;
            case HEAD:
                // The header and footer holders wrap the single stored views instead of inflating
                // new layouts.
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
        int type = 0;
        if (mHeader == null) {
            // With no header, the data index equals the position, except that the last position is
            // the footer when a footer is set.
            type = mFootView != null && position == getItemCount() - 1 ? FOOT : getTypeDependOnHead(position);
        } else {
            // When a header is set, position 0 is the header, the last position is the footer if
            // one is set, and the rest map to data at position - 1.
            if (position == 0) {
                type = HEAD;
            } else if (mFootView != null && position == getItemCount() - 1) {
                type = FOOT;
            } else {
                type = getTypeDependOnHead(position - 1);
            }
        }
        return type;
    }

    /**
     * The checks run in this order: group first, then HealthSpec, and only then the HealthSpec2
     * subtype. A HealthSpec2 therefore becomes a curve or chart only if it is also a HealthSpec
     * instance, and only the name "体重" selects the curve.
     */
    private Integer getTypeDependOnHead(int position) {
        IGroupable item = mDataList.get(position);
        Integer type = -1;
        if (item.isGroup()) {
            type = GROUP;
        } else {
            if (item instanceof HealthSpec) {
                if (HealthSpec2.class.isInstance(item)) {
                    if ("体重".equals(((HealthSpec2) item).name))
                        type = CURVE;
                    else
                        type = CHART;
                } else
                    type = PANEL;
            } else {
                type = -1;
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Header and footer rows show fixed views with no data to bind, and indexing mDataList for
        // them would be off by one or out of range.
        if (type == HEAD || type == FOOT) {
            return;
        }

        // The data index comes from the holder's layout position, not from the position argument,
        // minus one when a header is present.
        holder.bindView((IGroupable)mDataList.get(getRealPosition(holder)));
        if (type == GROUP) {
            // Group rows have any click listener cleared on every bind, so a recycled group row
            // cannot keep a listener from its previous bind.
            holder.getRootView().setOnClickListener(null);
        }
    }

    public void setOnGroupItemClickedListener(OnGroupItemClickedListener l) {
        mOnGroupItemClickedListener = l;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        throw new RuntimeException("do not use this base method, use #setOnGroupItemClickedListener() instead.");
    }

    public void addHeader(View headerView) {
        mHeader = headerView;
        // Only an inserted header is announced. addFoot sends no notification, so a new footer
        // appears only when the list is next refreshed, for example by setDatas.
        notifyItemInserted(0);
    }

    public void addFoot(View headerView) {
        mFootView = headerView;
    }

    public View getHeaderView() {
        return mHeader;
    }

    public View getFootVier() {
        return mFootView;
    }

    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Converts a layout position to a data index, with the same header offset that
        // getItemViewType uses.
        return mHeader == null ? position : position - 1;
    }

    public interface OnGroupItemClickedListener {
        void onGroupItemClicked(View view, IGroupable data);
    }
}
