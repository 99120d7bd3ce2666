/*
 * Shows one title/value row of the device guidance page and, when the row is editable, opens a web
 * page for renaming the device. bindView caches the HomeAndDeviceViewData and switches the row's
 * click listener and edit icon with the editable flag. onClick then reads the cached uuid and
 * groupId, plus the device model from the hosting DeviceGuidanceActivity, to build the page
 * address.
 */
package com.aliyun.alink.page.guidance.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.guidance.DeviceGuidanceActivity;
import com.aliyun.alink.page.guidance.viewdata.HomeAndDeviceViewData;
import com.aliyun.alink.page.guidance.viewdata.IViewData;
import com.aliyun.alink.page.pageroutor.ARouterUtil;

import unnamed.ResourceIds;

/**
 * 设备viewholder
 */
public class DeviceViewHolder extends BaseViewHolder implements View.OnClickListener {
    private TextView textTitle, textValue;
    private ImageView imageEditable;
    private HomeAndDeviceViewData mViewData;

    public DeviceViewHolder(View itemView) {
        super(itemView);
        textTitle = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_guidance_item_name);
        textValue = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_guidance_item_value);
        imageEditable = (ImageView) itemView.findViewById(ResourceIds.ViewIds.device_guide_imageview_editable);
        // bindView also sets or clears this listener for each row, so the last bound data decides
        // whether taps work.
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
            textTitle.setText(data.title);
            textValue.setText(data.value);
            if (data.editable) {
                // A recycled holder may have been bound to a non-editable row before, so the
                // listener is reattached here rather than relying on the constructor.
                itemView.setOnClickListener(this);
                imageEditable.setVisibility(View.VISIBLE);
            } else {
                // Removing the listener makes the row inert, and INVISIBLE keeps the icon's space
                // so the text does not shift between rows.
                itemView.setOnClickListener(null);
                imageEditable.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        DeviceGuidanceActivity activity = null;
        if (view.getContext() != null && view.getContext() instanceof DeviceGuidanceActivity) {
            activity = (DeviceGuidanceActivity) view.getContext();
        }
        if (activity != null) {
            activity.needRefresh = true;
            String urlSuffix;
            // A null groupId or the "other_group" marker is treated as no group, so the groupId
            // parameter is left off the address. Any other id is appended as a fourth query value;
            // for example, groupId "g1" adds &groupId=g1.
            if ("other_group".equals(mViewData.groupId) || mViewData.groupId == null) {
                // Missing guidance data or device detail yields an empty model, which gives
                // "model=" with no value instead of failing.
                String model = activity.guidanceData != null
                        && activity.guidanceData.deviceDetail != null ? activity.guidanceData.deviceDetail.model : "";
                // The first %s takes the value of AConfigure.getH5Env() inside the path, and model
                // and uuid fill the query.
                urlSuffix = String.format("https://gaic.alicdn.com/aic/h5/%s/accountList/changeName/app.html?model=%s&uuid=%s",
                        AConfigure.getH5Env(), model, mViewData.uuid);
            } else {
                String model = activity.guidanceData != null
                        && activity.guidanceData.deviceDetail != null ? activity.guidanceData.deviceDetail.model : "";
                urlSuffix = String.format("https://gaic.alicdn.com/aic/h5/%s/accountList/changeName/app.html?model=%s&uuid=%s&groupId=%s",
                        AConfigure.getH5Env(), model, mViewData.uuid, mViewData.groupId);
            }

            ARouterUtil.navigate(activity, urlSuffix, null);
        }
    }
}
