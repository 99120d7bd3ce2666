/*
 * Shows the location value row of the device guidance page and, when it is editable, starts
 * HouseChooseActivity so a house can be picked for the device. bindView caches the bound
 * HomeAndDeviceViewData and toggles click handling and the edit icon. onClick passes the cached
 * group id and device uuid as extras and waits for a result with request code 2.
 */
package com.aliyun.alink.page.guidance.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.guidance.housechoose.HouseChooseActivity;
import com.aliyun.alink.page.guidance.viewdata.HomeAndDeviceViewData;
import com.aliyun.alink.page.guidance.viewdata.IViewData;

import unnamed.ResourceIds;

/**
 * 设备viewholder(处理位置信息)
 */
public class HouseViewHolder extends BaseViewHolder implements View.OnClickListener {
    private TextView textValue;
    private ImageView imageEditable;
    private HomeAndDeviceViewData mViewData;
    private String groupId;

    public HouseViewHolder(View itemView) {
        super(itemView);
        textValue = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_guidance_item_value);
        imageEditable = (ImageView) itemView.findViewById(ResourceIds.ViewIds.device_guide_imageview_editable);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(IViewData viewData) {
        HomeAndDeviceViewData data = null;
        if (viewData instanceof HomeAndDeviceViewData) {
            data = (HomeAndDeviceViewData) viewData;
            mViewData = data;
        }

        if (data != null) {
            textValue.setText(data.value);
            groupId = data.groupId;
            // Recycled holders must reattach or clear the listener on every bind, the same way
            // other editable rows do.
            if (data.editable) {
                itemView.setOnClickListener(this);
                imageEditable.setVisibility(View.VISIBLE);
            } else {
                itemView.setOnClickListener(null);
                imageEditable.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), HouseChooseActivity.class);
        // The cast requires the row's context to be an Activity, because startActivityForResult is
        // called on it.
        Activity activity = (Activity) view.getContext();
        String groupId = mViewData.groupId;
        // An empty or null group id is sent as "other_group", the same marker DeviceViewHolder
        // treats as no group.
        intent.putExtra("EXTRA_GROUP_ID", TextUtils.isEmpty(groupId) ? "other_group" : groupId);
        intent.putExtra("uuid", mViewData.uuid);
        // Request code 2 separates this pick from other results, such as the codes 1 and 3 that
        // the add-house and add-room rows pass to ARouter.
        activity.startActivityForResult(intent, 2);
    }
}
