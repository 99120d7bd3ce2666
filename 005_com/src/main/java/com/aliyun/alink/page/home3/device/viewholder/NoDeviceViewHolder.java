/*
 * Shows the empty state of the device list with an add button; tapping the button posts an
 * AddDeviceClickEvent.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.aliyun.alink.page.home3.device.event.AddDeviceClickEvent;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;

import unnamed.ResourceIds;

/**
 * 空设备holder，设备缺省页面，显示添加设备的按钮
 */
public class NoDeviceViewHolder extends AbsViewHolder {

    private static final String TAG = "NoDeviceViewHolder";

    private ImageView addDevice;

    public NoDeviceViewHolder(int viewType, View view) {
        super(viewType, view);
        addDevice = (ImageView) view.findViewById(ResourceIds.ViewIds.homepage_empty_adddevice);
        // The listener captures the constructor's viewType and posts it with the event.
        addDevice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //发布一个点击添加设备的event
                AddDeviceClickEvent.post(viewType);
            }
        });
    }

    /**
     * Binding does nothing, since the row shows no item data.
     */
    @Override
    public void update(IViewData viewData, int index) {


    }
}
