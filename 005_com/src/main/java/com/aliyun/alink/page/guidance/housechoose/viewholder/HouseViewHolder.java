/*
 * Shows one house row with its name and a radio-style selection image, and turns a tap into a
 * DeviceBindGroupSwitchEvent carrying that house's group id. bindView caches the HouseViewData so
 * that onClick can read the group id later. The selection is not changed here; it is only
 * announced through the event.
 */
package com.aliyun.alink.page.guidance.housechoose.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.guidance.housechoose.DeviceBindGroupSwitchEvent;
import com.aliyun.alink.page.guidance.housechoose.viewdata.HouseViewData;
import com.aliyun.alink.page.guidance.housechoose.viewdata.ViewData;

import unnamed.ResourceIds;

public class HouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected TextView textTitle;
    private ImageView selectImage;// 是否选中本组
    /**
     * Last bound house, read by onClick for its group id.
     */
    private HouseViewData mViewData;

    public HouseViewHolder(View itemView) {
        super(itemView);
        textTitle = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_guidance_item_name);
        selectImage = (ImageView) itemView.findViewById(ResourceIds.ViewIds.device_guide_imageview_selelct);
        itemView.setOnClickListener(this);
    }

    public void bindView(ViewData viewData) {
        // Other ViewData kinds, or a layout without the title view, leave both the row and the
        // cached data unchanged.
        if (viewData instanceof HouseViewData && textTitle != null) {
            mViewData = (HouseViewData) viewData;
            textTitle.setText(mViewData.locationName);
            selectImage.setImageResource(((HouseViewData) viewData).selected ?ResourceIds.DrawableIds.device_guidance_radiobutton_checked : ResourceIds.DrawableIds.device_guidance_radiobutton);
        }
    }

    @Override
    public void onClick(View view) {
        // Listeners of the event decide what to do with the chosen group, and this row does not
        // flip its own image.
        DeviceBindGroupSwitchEvent.postEvent(mViewData.groupId);
    }
}
