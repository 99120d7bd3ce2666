/*
 * Message cell data with text, message type and guard state, all strings defaulting to null.
 */
package com.aliyun.alink.page.home3.device.viewdata;

/**
 * 首页动态消息 view data
 */
public class DynamicMsgViewData implements IViewData{
    public String message = null;
    public String messageType = null;
    public String guardState = null;
    @Override
    public Type getType() {
        return Type.DYNAMIC_MSG;
    }
}
