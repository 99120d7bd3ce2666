/*
 * Shows one room with a radio-style image that reflects selectState and, on tap, posts a
 * DeviceBindRoomSwitchEvent with that room's id. The row does not change its own selection;
 * listeners of the event act on the choice.
 */
package com.aliyun.alink.page.guidance.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.guidance.event.DeviceBindRoomSwitchEvent;
import com.aliyun.alink.page.guidance.viewdata.IViewData;
import com.aliyun.alink.page.guidance.viewdata.RoomViewData;

import unnamed.ResourceIds;

public class RoomViewHolder extends BaseViewHolder implements View.OnClickListener {
    private RoomViewData mViewData;
    private TextView textTitle;
    private ImageView mCheckBox;

    public RoomViewHolder(View itemView) {
        super(itemView);
        textTitle = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_guidance_item_name);
        mCheckBox = (ImageView) itemView.findViewById(ResourceIds.ViewIds.checkbox_guidance_room);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(IViewData viewData) {
        mViewData = (RoomViewData) viewData;
        if (mViewData.name != null) {
            // Trimming writes back into the bound RoomViewData, so the stored name loses its
            // surrounding spaces too, not only the displayed text.
            mViewData.name = mViewData.name.trim();
        }
        textTitle.setText(mViewData.name);

        mCheckBox.setImageResource(mViewData.selectState ? ResourceIds.DrawableIds.device_guidance_radiobutton_checked : ResourceIds.DrawableIds.device_guidance_radiobutton);
    }

    @Override
    public void onClick(View view) {
        // Uses the last bound room. A room made with the name-only constructor keeps a null roomId
        // unless it is set later.
        DeviceBindRoomSwitchEvent.postEvent(mViewData.roomId);
    }
}
