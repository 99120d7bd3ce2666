/*
 * Default holder for a group header row; binding shows the entry's group name and removes any
 * click listener from the row.
 */
package com.aliyun.alink.page.health.adapter;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.sdk.injector.InjectView;

public class SimpleGroupHolder extends BaseViewHolder<IGroupable> {

    @InjectView("textview_listitem_health_group")   TextView group;

    public SimpleGroupHolder(View view) {
        super(view);
    }

    @Override
    public void bindView(IGroupable group) {
        getRootView().setOnClickListener(null);
        this.group.setText(group.groupName());
    }
}
