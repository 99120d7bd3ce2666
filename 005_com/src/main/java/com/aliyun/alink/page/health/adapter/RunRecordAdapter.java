/*
 * Shows run records as a grouped list on top of SimpleGroupAdapter. Label rows mark groups,
 * content rows show single runs, and an optional load-more footer comes last. The footer is not in
 * mDataList. When hasFooter is set, getItemCount adds one and getItemViewType reports FOOTER for
 * the last position. onCreateViewHolder and onBindViewHolder catch that type before handing other
 * types to the parent. Callers turn the footer on with showLoadMore and switch its text with
 * loading, which rebinds only the last row.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.alink.page.health.run.bean.IRunRecordBean;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.ResourceIds;

public class RunRecordAdapter extends SimpleGroupAdapter<RunRecordBean> {
    /**
     * Chosen to differ from the parent's GROUP (1) and ITEM (2) view types, so the three never
     * collide.
     */
    public static final int FOOTER = 3;
    /**
     * Read whenever the footer is bound. Change it through loading so the footer row is rebound.
     */
    public boolean isLoading;
    /**
     * showLoadMore sets this without notifying the adapter, so the caller must trigger a refresh
     * for the extra row to appear or disappear.
     */
    public boolean hasFooter;

    public RunRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateChildHolder(ViewGroup parent) {
        return new RunRecordContentHolder(inflate(ResourceIds.Layout.health_item_run_record_content, parent));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == FOOTER) {
            // The footer layout is inflated without the parent, unlike the content rows.
            holder = new FooterViewHolder(inflate(ResourceIds.Layout.health_load_more_layout));
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    protected BaseViewHolder onCreateGroupHolder(ViewGroup parent) {
        return new RunRecordLabelHolder(inflate(ResourceIds.Layout.health_item_run_record_label));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder vh = (FooterViewHolder) holder;
            // Must run before the parent path, which would read mDataList at this position, one
            // past its end. The footer has no data item; only the loading flag decides what it
            // shows.
            vh.changeLoadingStatus(isLoading);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 data items with the footer on give 6 rows. Positions 0 to 4 come from the
        // list and 5 is the footer.
        return hasFooter ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Checked before the parent lookup, which would index past the end of mDataList at the
        // footer position.
        if (hasFooter && position == (getItemCount() - 1)) {
            viewType = FOOTER;
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    public void loading(boolean toShow) {
        // Notifies only on a real change. The last position is the footer only when hasFooter is
        // true; otherwise the last data row is rebound.
        if (this.isLoading != toShow) {
            this.isLoading = toShow;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Returns the backing list itself, so changes made through it reach the adapter without any
     * notification.
     */
    public List<IGroupable> getDatas() {
        return mDataList;
    }

    public void showLoadMore(boolean show) {
        this.hasFooter = show;
    }

    static class RunRecordContentHolder extends BaseViewHolder<IRunRecordBean> {

        @InjectView("textview_run_record_date")
        TextView tvDate;
        @InjectView("textview_run_record_distance")
        TextView tvDistance;
        @InjectView("textview_run_record_time")
        TextView tvTime;
        @InjectView("textview_run_record_type")
        TextView tvRunType;
        @InjectView("textview_run_record_heat")
        TextView tvHeat;


        public RunRecordContentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(IRunRecordBean data) {
            tvDistance.setText(data.getDistance());
            tvDate.setText(data.getDate());
            tvHeat.setText(data.getHeat());
            tvTime.setText(data.getTime());
            // Outdoor runs get a string resource and indoor runs a fixed string literal.
            tvRunType.setText(data.isOutdoor()
                            ? itemView.getContext().getString(ResourceIds.StringIds.health_run_type_outdoor)
                            : "跑步机"
            );
        }
    }

    static class RunRecordLabelHolder extends BaseViewHolder<IRunRecordBean> {

        @InjectView("textview_run_record_label")
        TextView tvLabel;

        public RunRecordLabelHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(IRunRecordBean data) {
            tvLabel.setText(data.groupName());
        }
    }

    static class FooterViewHolder extends BaseViewHolder<IGroupable> {
        @InjectView("progress_bar_health_load_more")
        ProgressBar progressBar;
        @InjectView("textview_health_load_more")
        TextView textViewLoadMore;
        @InjectView("textview_health_loading")
        TextView textViewLoading;

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Left empty because the footer is never bound with data; onBindViewHolder calls
         * changeLoadingStatus instead.
         */
        @Override
        public void bindView(IGroupable data) {
        }

        public void changeLoadingStatus(boolean isLoading) {
            // Exactly one of the two texts is visible at a time. INVISIBLE keeps both views'
            // space, so the footer does not shift when it switches. The progress bar is not
            // changed here.
            textViewLoading.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            textViewLoadMore.setVisibility(!isLoading ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
