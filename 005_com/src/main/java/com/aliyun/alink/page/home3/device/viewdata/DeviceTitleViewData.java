/*
 * View data that tells the list to show a device title cell.
 */
package com.aliyun.alink.page.home3.device.viewdata;

/**
 * 首页title view data
 */
public class DeviceTitleViewData implements IViewData{
    @Override
    public Type getType() {
        return Type.DEVICE_TITLE;
    }
}
