/*
 * Title row holder that only passes its channel id and view up to the base class.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.view.View;

import com.aliyun.alink.page.home3.device.viewdata.IViewData;

public class DeviceTitleViewHolder extends AbsViewHolder {
    public DeviceTitleViewHolder(int channelId, View itemView) {
        super(channelId, itemView);
    }

    /**
     * Binding is empty, so the data and position are ignored.
     */
    @Override
    public void update(IViewData viewData, int position) {

    }
}
