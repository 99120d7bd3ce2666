/*
 * Plain data holder for one device on a security page, with identity, model, display and online
 * fields plus an optional nested payload. getType picks the view type from whether that payload
 * has any commands.
 */
package com.aliyun.alink.page.security.data;

import java.util.List;
import java.util.Map;

public class DeviceViewData implements IViewData{
    public String uuid = null; // 设备唯一ID标志
    public String name = null; // 设备名称
    public String nickName = null;
    public String displayName = null;

    public String model = null;
    public String type = null;
    public String deviceType = null;
    public String category = null;

    public String sn = null;
    public String mac = null;
    public String version = null; // 设备版本号
    public String image = null; // 设备缩略图url
    public String logo = null; // 设备logo图标
    public String parentId = null;

    public OnlineState onlineState = null; // 当前在线状态

    public String scriptException = null;


    public DeviceData2 data = null;

    /**
     * Returns Device_Cmd only when data and its commands list are both non-null and the list is
     * non-empty. A missing data, a null list or an empty list all give Device_Default.
     */
    @Override
    public Type getType() {
        if (data != null && data.commands != null && data.commands.size() > 0) {
            return Type.Device_Cmd;
        } else {
            return Type.Device_Default;
        }
    }

    public static class DeviceData2 {
        public String title = null;
        public String desc = null;
        public String icon = null;
        public Map params = null;

        public String sourceId = null;

        public List commands = null;
    }

    public static class OnlineState {
        public String value; // 在线状态，"on" 表示在线
    }
}
