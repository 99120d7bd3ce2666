/*
 * Shows run records as a grouped list: label rows show a group name, and content rows show the
 * date, run type, heat, time and distance of an IRunRecordBean. It extends SimpleGroupAdapter,
 * which supplies the data list and the group and item view types. On top of that it adds an
 * optional load-more footer after the last data row. showLoadMore turns the footer on or off, and
 * loading switches it between its loading and load-more text. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder each check for the footer before they delegate to the
 * base class.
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

import unnamed.AppResources.LayoutIds2;
import unnamed.AppResources.ResourceConstants;

public class RunRecordAdapter extends SimpleGroupAdapter<RunRecordBean> {

    /**
     * Footer view type. It differs from the base class's GROUP (1) and ITEM (2) values, so the
     * three row kinds never collide.
     */
    public static final int FOOTER = 3;

    public boolean hasFooter;
    public boolean isLoading;

    static class RunRecordContentHolder extends BaseViewHolder<IRunRecordBean> {

        @InjectView("textview_run_record_date")     TextView tvDate;
        @InjectView("textview_run_record_type")   TextView tvRunType;
        @InjectView("textview_run_record_heat")      TextView tvHeat;
        @InjectView("textview_run_record_time")        TextView tvTime;
        @InjectView("textview_run_record_distance")      TextView tvDistance;

        public RunRecordContentHolder(View view) {
            super(view);
        }

        @Override
        public void bindView(IRunRecordBean record) {
            tvDistance.setText(record.getDistance());
            tvDate.setText(record.getDate());
            tvHeat.setText(record.getHeat());
            tvTime.setText(record.getTime());
            // Outdoor records show a string resource; any other record shows the fixed literal.
            tvRunType.setText(record.isOutdoor() ? itemView.getContext().getString(ResourceConstants.kmUnit) : "跑步机");
        }
    }

    static class RunRecordLabelHolder extends BaseViewHolder<IRunRecordBean> {

        @InjectView("textview_run_record_label")
        TextView tvLabel;

        public RunRecordLabelHolder(View view) {
            super(view);
        }

        @Override
        public void bindView(IRunRecordBean record) {
            tvLabel.setText(record.groupName());
        }
    }

    static class FooterViewHolder extends BaseViewHolder<IGroupable> {

        @InjectView("textview_health_load_more")
        TextView textViewLoadMore;

        @InjectView("progress_bar_health_load_more")
        ProgressBar progressBar;

        @InjectView("textview_health_loading")
        TextView textViewLoading;

        public FooterViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindView(IGroupable record) {

        }

        /**
         * Only one of the two texts is visible at a time. INVISIBLE keeps the hidden text's space,
         * so the footer height does not change. The progress bar's visibility is not touched here.
         */
        public void changeLoadingStatus(boolean isLoading) {
            textViewLoading.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            textViewLoadMore.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public RunRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateChildHolder(ViewGroup parent) {
        View view = inflate(LayoutIds2.runRecordItem, parent);
        return new RunRecordContentHolder(view);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is handled here because the base class builds holders only for GROUP and ITEM
        // and returns null for any other type.
        return viewType == FOOTER ? new FooterViewHolder(inflate(LayoutIds2.loadMoreFooter)) : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected BaseViewHolder onCreateGroupHolder(ViewGroup parent) {
        View view = inflate(LayoutIds2.runRecordLabel);
        return new RunRecordLabelHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The footer has no data item, so it must not reach the base bind, which reads mDataList
        // at the position and would go out of range.
        if(holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).changeLoadingStatus(isLoading);
        } else
            super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The footer adds one row past the data; for example, 5 records with hasFooter set give 6
        // rows.
        return hasFooter ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 records and a footer, position 5 is FOOTER, while positions 0 to 4 fall through
        // to the base class, which reads each entry's isGroup().
        return hasFooter && position == getItemCount() - 1 ? FOOTER : super.getItemViewType(position);
    }

    public void loading(boolean needLoadMore) {
        // Refreshes only on a real change, and only the last position, which is the footer when
        // hasFooter is set.
        if(isLoading != needLoadMore) {
            isLoading = needLoadMore;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public List<IGroupable> getDatas() {
        // Returns the backing list itself, not a copy; changes made through it need a notify call
        // before they show.
        return mDataList;
    }

    public void showLoadMore(boolean hasFooter) {
        // Only sets the flag and sends no notify, so the extra row appears or disappears on the
        // next refresh, such as one from setDatas.
        this.hasFooter = hasFooter;
    }
}
