/*
 * GuideHomeDeviceEvent reports a home device result through a flag, with a message, layout ID and
 * version. nvExtData is public, has no accessor and stays null until assigned.
 */
package com.aliyun.alink.page.guide.event;

import unnamed.BaseEvent;

public class GuideHomeDeviceEvent extends BaseEvent {

    private boolean homeDeviceFlag = false;
    /**
     * layoutId, layoutVersion and msg start as empty strings, never null, until a setter changes
     * them.
     */
    private String layoutId = "";
    private String layoutVersion = "";
    private String msg = "";
    public String nvExtData;

    public GuideHomeDeviceEvent(boolean _homeDeviceFlag) {

        super();
        homeDeviceFlag = _homeDeviceFlag;
    }

    /**
     * Has no explicit super call, but the no-argument BaseEvent constructor still runs implicitly,
     * as in the one-argument form.
     */
    public GuideHomeDeviceEvent(boolean _homeDeviceFlag, String _msg){
        this.homeDeviceFlag = _homeDeviceFlag;
        msg = _msg;
    }

    public String getLayoutVersion() {
        return layoutVersion;
    }

    public void setLayoutVersion(String layoutVersion) {
        this.layoutVersion = layoutVersion;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public boolean isHomeDeviceFlag() {
        return homeDeviceFlag;
    }

    public void setHomeDeviceFlag(boolean homeDeviceFlag) {
        this.homeDeviceFlag = homeDeviceFlag;
    }
}
