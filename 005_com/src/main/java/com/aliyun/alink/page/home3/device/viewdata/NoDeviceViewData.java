/*
 * View data that tells the list to show the no-device cell.
 */
package com.aliyun.alink.page.home3.device.viewdata;

/**
 * 首页无设备 view data
 */
public class NoDeviceViewData implements IViewData{
    @Override
    public Type getType() {
        return Type.NO_DEVICE;
    }
}
