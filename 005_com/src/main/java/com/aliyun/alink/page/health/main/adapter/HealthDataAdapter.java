/*
 * Feeds a RecyclerView from a list of IGroupable items, with an optional header view at position 0
 * and an optional footer view at the last position. When a header is set, data rows are shifted by
 * one, and both getItemViewType and getRealPosition undo that shift. The row type is chosen from
 * the data: group rows, HealthSpec panels, HealthSpec2 charts, or a curve for the HealthSpec2
 * named "体重". setDatas replaces the adapter's own list and redraws everything.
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

import unnamed.R;

public class HealthDataAdapter extends BaseRecyclerViewAdapter {
    /**
     * View type codes, returned by getItemViewType and switched on in onCreateViewHolder.
     */
    protected static final int GROUP = 1;
    protected static final int PANEL = 2;
    protected static final int CHART = 3;
    protected static final int CURVE = 4;

    protected static final int HEAD = 5;
    protected static final int FOOT = 6;

    protected List<IGroupable> mDataList;

    public HealthDataAdapter(Context paramContext) {
        super(paramContext);
        mContext = paramContext;
        mDataList = new ArrayList<IGroupable>();
    }

    public void setDatas(List<IGroupable> datas) {
        // Copies into the adapter's own list, so later changes to the caller's list are not seen
        // until setDatas is called again.
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Data size plus one for each of header and footer; three items with both set give 5.
        int itemCount = 0;
        if (mHeader == null) {
            itemCount = mDataList == null ? 0 : mDataList.size();
        } else {
            itemCount = 1;
            if (mDataList != null) {
                itemCount += mDataList.size();
            }
        }

        if (mFootView != null) {
            itemCount += 1;
        }

        return itemCount;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case GROUP:
                View groupView = inflate(R.layout.listitem_health_group, parent);
                holder = new SimpleGroupHolder(groupView);
                break;
            case PANEL:
                View panelView = inflate(R.layout.listitem_health_datas, parent);
                holder = new HealthDataPanelHolder(panelView, mContext);
                break;
            case CHART:
                View chartView = inflate(R.layout.listitem_health_datas2, parent);
                holder = new HealthDataChartHolder(chartView, mContext);
                break;
            case CURVE:
                View curveView = inflate(R.layout.listitem_health_datas3, parent);
                holder = new HealthDataCurveChartHolder(curveView, mContext);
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
        // 此处需要处理两类情况，有add header和没有add header两种情况
        int viewType = -1;
        // Without a header, positions map straight onto mDataList, apart from the last row when a
        // footer is set.
        if (mHeader == null) {
            // Without a header, the last position is the footer when one is set, and every other
            // position indexes mDataList directly.
            viewType = (mFootView != null && position == getItemCount() - 1) ? FOOT : getTypeDependOnHead(position);

        } else {
            if (position == 0) {
                viewType = HEAD;
            } else if (mFootView != null && position == getItemCount() - 1) {
                viewType = FOOT;
            } else {
                // 有add header，取数据源时，-1
                viewType = getTypeDependOnHead(position - 1);
            }
        }

        return viewType;
    }

    private Integer getTypeDependOnHead(int position) {
        // HealthSpec2 is only tested inside the HealthSpec branch. Any item that is neither a
        // group nor a HealthSpec gets -1, a type no case in onCreateViewHolder handles.
        IGroupable object = mDataList.get(position);
        if (object.isGroup()) {
            return GROUP;
        }

        if (object instanceof HealthSpec) {
            if (HealthSpec2.class.isInstance(object)) {
                if ("体重".equals(((HealthSpec2) object).name)) {
                    return CURVE;
                }

                return CHART;
            } else {
                return PANEL;
            }
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int modelType = getItemViewType(position);
        // 此处需要获取数据源，首先需要判断holder位置
        if (modelType != HEAD && modelType != FOOT) {

            // The data index comes from the holder's layout position, minus one when a header is
            // set.
            IGroupable datas = mDataList.get(getRealPosition(holder));

            holder.bindView(datas);
            if (modelType == GROUP) {
                // Group rows have their click listener cleared on every bind.
                holder.getRootView().setOnClickListener(null);

            }

        }
    }

    // 用于处理 group 的点击事件
    private OnGroupItemClickedListener mOnGroupItemClickedListener;

    public interface OnGroupItemClickedListener {
        void onGroupItemClicked(View v, IGroupable data);

    }

    public void setOnGroupItemClickedListener(OnGroupItemClickedListener l) {
        mOnGroupItemClickedListener = l;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Always throws, so callers have to use setOnGroupItemClickedListener.
        throw new RuntimeException("do not use this base method, use #setOnGroupItemClickedListener() instead.");
    }

    // 此处开始处理add head & add foot
    private Context mContext;
    private View mHeader;
    private View mFootView;

    // 加入头部要注意：需要做两处理， 1、头部要占用一个位置，2、点击事件偏移一个position
    public void addHeader(View view) {
        mHeader = view;
        // The header takes position 0, so an insert is reported there. addFoot reports nothing,
        // and a new footer appears only at the next change notification, such as setDatas.
        notifyItemInserted(0);

    }

    // 加入底部不需要做修改插入操作
    public void addFoot(View v) {
        mFootView = v;
    }

    public View getHeaderView() {
        return mHeader;
    }

    public View getFootVier() {
        return mFootView;
    }

    private int getRealPosition(RecyclerView.ViewHolder holder) {
        // Layout position counts the header, so it is removed to get an index into mDataList.
        int position = holder.getLayoutPosition();
        return mHeader != null ? position - 1 : position;
    }

}
