/*
 * Binds a single status string to a list row. A non-empty string is shown in the status TextView,
 * while null or empty text collapses the whole row with GONE so that it takes no space.
 */
package com.aliyun.alink.page.room.room.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;

import unnamed.ResourceIds;

public class DeviceStatusViewHolder extends BaseViewHolder<String> {

    private TextView deviceStatusTV = null;

    public DeviceStatusViewHolder(View view) {
        super(view);
        deviceStatusTV = view.findViewById(ResourceIds.id.room_textview_device_status);
    }

    @Override
    public void update(String data) {
        if (!TextUtils.isEmpty(data)) {
            itemView.setVisibility(View.VISIBLE);
            deviceStatusTV.setText(data);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
