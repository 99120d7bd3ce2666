/*
 * Holds the footer row of the member list and, when bound, paints its root view opaque white,
 * ignoring the item.
 */
package com.aliyun.alink.page.health.family.adapter;

import android.view.View;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.sdk.injector.InjectView;

public class PickMemberFooterHolder extends BaseViewHolder {

    @InjectView("layout_listitem_member_list_footer_root")
    View root;

    public PickMemberFooterHolder(View view) {
        super(view);
    }
    @Override
    public void bindView(Object item) {
        root.setBackgroundColor(0xffffffff);
    }
}
