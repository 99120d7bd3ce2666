/*
 * View data of type TopBar holding a device-data flag plus user logo, greeting and background
 * strings.
 */
package com.aliyun.alink.page.home.device.viewdata;

public class TopBarViewData extends AbsViewData {

    public boolean hasDeviceData = false;
    public String userLogo = null;
    public String greeting = null;
    public String background = null;

    public TopBarViewData() {
        super(Type.TopBar);
    }
}
