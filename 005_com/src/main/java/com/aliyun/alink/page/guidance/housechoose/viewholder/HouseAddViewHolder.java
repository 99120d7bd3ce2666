/*
 * Renders the "create new house" entry of the house-choosing list and, on tap, opens the add-home
 * page through ARouter for a result. It reuses the parent's title view but replaces its binding,
 * so the passed ViewData is ignored and no group id is kept for this row.
 */
package com.aliyun.alink.page.guidance.housechoose.viewholder;

import android.app.Activity;
import android.view.View;

import com.aliyun.alink.page.guidance.housechoose.viewdata.ViewData;
import com.aliyun.alink.page.pageroutor.ARouter;

import unnamed.ResourceIds;

public class HouseAddViewHolder extends HouseViewHolder {
    /**
     * Router address of the add-home page, opened with request code 1.
     */
    public static final String PAGE_BONE_URL_HOUSE_ADD = "alink://p.aliplus.com/app-revision.app_revision_add_home";

    public HouseAddViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(ViewData viewData) {
        textTitle.setText(ResourceIds.StringIds.device_guidance_create_new_house);
        textTitle.setTextColor(0xff47d7c7);
    }

    @Override
    public void onClick(View view) {
        // The router needs an Activity to start a page for a result, so a non-Activity context
        // makes the tap do nothing.
        Activity activity = null;
        if (view.getContext() != null && view.getContext() instanceof Activity) {
            activity = (Activity) view.getContext();
        }
        if (activity != null) {
            ARouter.navigateForResult(activity, PAGE_BONE_URL_HOUSE_ADD, 0x1);
        }
    }
}
