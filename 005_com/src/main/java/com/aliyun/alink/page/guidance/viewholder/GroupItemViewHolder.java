/*
 * Binds a group header row whose whole item view is the TextView, showing the title from
 * SimpleViewData.
 */
package com.aliyun.alink.page.guidance.viewholder;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.guidance.viewdata.IViewData;
import com.aliyun.alink.page.guidance.viewdata.SimpleViewData;

public class GroupItemViewHolder extends BaseViewHolder {
    private TextView textTitle;

    public GroupItemViewHolder(View itemView) {
        super(itemView);
        // The item view itself is cast, so the layout for this type must have a TextView as its
        // root.
        textTitle = (TextView) itemView;
    }

    @Override
    public void bindView(IViewData viewData) {
        // Only SimpleViewData may be bound here, and any other type fails the cast.
        SimpleViewData data = (SimpleViewData) viewData;
        textTitle.setText(data.title);
    }
}
