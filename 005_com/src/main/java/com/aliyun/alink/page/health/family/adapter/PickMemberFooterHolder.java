/*
 * View holder for a list footer row that ignores its bound data and paints its injected root view
 * white each time it binds.
 */
package com.aliyun.alink.page.health.family.adapter;

import android.view.View;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.sdk.injector.InjectView;

public class PickMemberFooterHolder extends BaseViewHolder {

    @InjectView("layout_listitem_member_list_footer_root")
    View root;

    public PickMemberFooterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(Object data) {
        // The ARGB value has full alpha and maximum red, green and blue, giving opaque white.
        root.setBackgroundColor(0xffffffff);
    }
}
