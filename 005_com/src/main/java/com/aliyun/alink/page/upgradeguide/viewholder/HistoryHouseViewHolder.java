/*
 * Shows one house as a selectable card: the title comes from locationName, and the check icon and
 * highlighted background appear only when selected is true. A tap anywhere on the row passes the
 * last bound HouseViewData to a CheckDispatcher, so the selection logic belongs to whoever sets
 * the dispatcher.
 */
package com.aliyun.alink.page.upgradeguide.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.upgradeguide.viewdata.HouseViewData;

import unnamed.HtmlUtils;
import unnamed.ResourceIds;

public class HistoryHouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private HouseViewData mViewData;
    private TextView textTitle;
    private TextView textSelect;
    private View background;
    private CheckDispatcher mDispatcher;

    public HistoryHouseViewHolder(View itemView) {
        super(itemView);
        textTitle = (TextView) itemView.findViewById(ResourceIds.ViewIds.upgrade_guide_textview_house_title);
        textSelect = (TextView) itemView.findViewById(ResourceIds.ViewIds.upgrade_guide_textview_select);
        background = itemView.findViewById(ResourceIds.ViewIds.upgrade_guide_textview_house_background);

        String check = String.format("<iconfont face='alink_iconfont'>%s</iconfont>",
                itemView.getResources().getString(ResourceIds.StringIds.guide_device_belongs_iconfont_check));
        textSelect.setText(HtmlUtils.fromHtml(itemView.getContext(), check));

        itemView.setOnClickListener(this);
    }

    /**
     * Keeps the data so onClick can report which house was tapped.
     */
    public void bindView(HouseViewData data) {
        mViewData = data;
        textTitle.setText(mViewData.locationName);
        // Both branches set visibility and background, so a recycled row does not keep the
        // previous house's selected look.
        if (data.selected) {
            textSelect.setVisibility(View.VISIBLE);
            background.setBackgroundResource(ResourceIds.Drawable2.home_corner_background_selected);
        } else {
            textSelect.setVisibility(View.GONE);
            background.setBackgroundResource(ResourceIds.Drawable2.home_corner_background_normal);
        }
    }

    @Override
    public void onClick(View v) {
        // With no dispatcher set, the tap is ignored; the holder itself never changes selected.
        if (mDispatcher != null) {
            mDispatcher.dispatch(mViewData);
        }
    }

    public void setDispatcher(CheckDispatcher dispatcher) {
        this.mDispatcher = dispatcher;
    }


    public interface CheckDispatcher {
        void dispatch(HouseViewData viewData);
    }
}
