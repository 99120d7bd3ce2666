/*
 * Binds a group row by showing the item's group name in an injected text view.
 */
package com.aliyun.alink.page.health.adapter;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.sdk.injector.InjectView;

public class SimpleGroupHolder extends BaseViewHolder<IGroupable> {

    @InjectView("textview_listitem_health_group")
    TextView group;

    public SimpleGroupHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(IGroupable item) {
        // Clears any click listener on the row's root view, so group rows do not react to taps.
        getRootView().setOnClickListener(null);
        group.setText(item.groupName());
    }
}
