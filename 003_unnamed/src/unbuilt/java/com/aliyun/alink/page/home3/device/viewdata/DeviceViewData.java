/*
 * Describes one device on the home page, with its identity, online state and an optional Data
 * block. getType picks the command layout only when that block holds commands.
 */
package com.aliyun.alink.page.home3.device.viewdata;

import java.util.List;
import java.util.Map;

public class DeviceViewData implements IViewData {
    public static class OnlineState {
        public String value;
        public String when;
    }

    /**
     * One readout shown on the device panel, kept in Data.panel under a string key.
     */
    public static class PanelData {
        public String vContent;
        public String vTitle;
        public String vUnit;
        public String vType;
        public String vLabel;
    }

    /**
     * One command the card can offer, with free-form parameters in vCmdParams.
     */
    public static class CmdData {
        public String vCmd;
        public String vType;
        public String vContent;
        public String vTitle;
        public Object vCmdParams;
        public String vStatus;
    }

    public static class Data {
        public String layout = null;
        public String layoutVersion = null;
        public String bgColor = null;
        public Map<String, PanelData> panel = null;
        public String nvExtData = null;
        public List<CmdData> cmd = null;
    }

    public String uuid = null;
    public String name = null;
    public String nickName = null;
    public String displayName = null;
    public String model = null;
    public String type = null;
    /**
     * The value HealthViewData.isHealthDevice checks against its list of health device types.
     */
    public String deviceType = null;
    public String category = null;
    public String sn = null;
    public String mac = null;
    public String version = null;
    public String image = null;
    public String logo = null;
    public String parentId = null;
    public OnlineState onlineState = null;
    public String netType = null;
    public String scriptException = null;
    public Data data = null;

    @Override
    public Type getType() {
        // Example: null data, a null cmd list or an empty cmd list each give Device_Default; one
        // or more commands give Device_Cmd.
        Type t = Type.Device_Default;
        if(data != null && data.cmd != null && data.cmd.size() > 0){
            t = Type.Device_Cmd;
        }
        return t;
    }
}
