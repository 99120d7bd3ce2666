/*
 * View holder typed on String for the device-list title row. Its update ignores the argument, so
 * binding changes nothing in the view.
 */
package com.aliyun.alink.page.room.room.viewholder;

import android.view.View;

import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;

public class RoomDeviceListTitleViewHolder extends BaseViewHolder<String> {
    public RoomDeviceListTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void update(String roomAttrsModel) {
    }
}
