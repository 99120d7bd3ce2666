/*
 * Shows run records grouped under label rows, built on SimpleGroupAdapter, with an optional
 * load-more footer after the last record. The footer is a virtual row: hasFooter adds one to the
 * count and the last position reports FOOTER. onCreateViewHolder and onBindViewHolder handle the
 * footer before delegating, because the parent only knows GROUP and ITEM and would read past its
 * list. loading() switches the footer between its loading and load-more texts.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.alink.page.health.run.model.IRunRecordBean;
import com.aliyun.alink.page.health.run.model.RunRecordBean;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.AppResources;

public class RunRecordAdapter extends SimpleGroupAdapter<RunRecordBean> {
    /**
     * Kept distinct from the parent's GROUP (1) and ITEM (2) view types.
     */
    public static final int FOOTER = 3;
    public boolean hasFooter;
    public boolean isLoading;

    public RunRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateChildHolder(ViewGroup parent) {
        View itemView = inflate(AppResources.layout.itemRunRecordLayout,
                parent);
        return new RunRecordContentHolder(itemView);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            return new FooterViewHolder(inflate(AppResources.layout.footerLoadMoreLayout));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    protected BaseViewHolder onCreateGroupHolder(ViewGroup parent) {
        View labelItemView = inflate(AppResources.layout.itemRunRecordLabelLayout);
        return new RunRecordLabelHolder(labelItemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The footer has no entry in mDataList, so it must not reach super, which reads mDataList
        // at this position.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).changeLoadingStatus(isLoading);
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    public int getItemCount() {
        return hasFooter ? super.getItemCount() + 1 : super.getItemCount();
    }

    /**
     * With 5 records and hasFooter set, the count is 6 and position 5 is the footer. Without the
     * flag, every position comes from the parent.
     */
    public int getItemViewType(int position) {
        if (hasFooter && position == getItemCount() - 1) {
            return FOOTER;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Rebinds only the last row, and only when the state actually changes. That row is the footer
     * when hasFooter is set.
     */
    public void loading(boolean isLoading) {
        if (this.isLoading != isLoading) {
            this.isLoading = isLoading;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<IGroupable> getDatas() {
        return mDataList;
    }

    /**
     * Only sets the flag and notifies nothing, so the changed count and footer take effect when
     * the list is next refreshed.
     */
    public void showLoadMore(boolean hasFooter) {
        this.hasFooter = hasFooter;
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

    static class RunRecordContentHolder extends BaseViewHolder<IRunRecordBean> {

        @InjectView("textview_run_record_date")
        TextView tvDate;
        @InjectView("textview_run_record_distance")
        TextView tvDistance;
        @InjectView("textview_run_record_time")
        TextView tvTime;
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
        }
    }

    static class FooterViewHolder extends BaseViewHolder<IGroupable> {
        @InjectView("progress_bar_health_load_more")
        ProgressBar progressBar;
        @InjectView("textview_health_loading")
        TextView textViewLoading;
        @InjectView("textview_health_load_more")
        TextView textViewLoadMore;

        public void changeLoadingStatus(boolean isLoading) {
            // INVISIBLE keeps each text's space, so the footer height stays the same when the two
            // texts swap.
            textViewLoading.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            textViewLoadMore.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        }

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(IGroupable data) {

        }
    }
}
