/*
 * Holds a device's display fields plus optional nested layout, panel and command data in public
 * fields that callers set directly; getType marks the item as a command card only when it carries
 * at least one command.
 */
package com.aliyun.alink.page.adddevice.models.devicedata;

import java.util.List;
import java.util.Map;

public class DeviceViewData implements IViewData {
    public String uuid = null;
    public String name = null;
    public String nickName = null;
    public String displayName = null;
    public String model = null;
    public String type = null;
    public String deviceType = null;
    public String category = null;
    public String sn = null;
    public String mac = null;
    public String version = null;
    public String image = null;
    public String logo = null; // 设备的logo图标
    public String parentId = null;
    public OnlineState onlineState = null;
    public String scriptException = null;

    public Data data = null;

    public static class OnlineState {
        public String value;

        public String when;
    }

    public static class Data {
        public String layout = null;
        public String layoutVersion = null;
        public String bgColor = null;
        /**
         * Panel entries are keyed by string, and each PanelData holds the type, title, label, unit
         * and content strings.
         */
        public Map<String, PanelData> panel = null;
        public String nvExtData = null;
        public List<CmdData> cmd = null;
    }

    public static class PanelData {
        public String vType = null;
        public String vTitle = null;
        public String vLabel = null;
        public String vUnit = null;
        public String vContent = null;
    }

    public static class CmdData {
        public String vType = null;
        public String vTitle = null;
        public String vCmd = null;
        /**
         * Typed as Object so command parameters of any shape can be held here.
         */
        public Object vCmdParams = null;
        public String vContent = null;
        public String vStatus = null;
    }

    public static class RNLayoutData {
        public String androidVersion = null;
        public String iosVersion = null;
        public String url = null;
    }

    @Override
    public Type getType() {
        // A null data, a null cmd or an empty list gives Device_Default (30). For example, data
        // set with cmd null is still Default, while cmd with two entries gives Device_Cmd (31).
        return ((data == null || data.cmd == null || data.cmd.size() <= 0) ?
                Type.Device_Default : Type.Device_Cmd);
    }
}
