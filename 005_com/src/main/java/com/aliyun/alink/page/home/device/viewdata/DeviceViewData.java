/*
 * View data for one device, with public fields filled from parsed data; its reported type switches
 * between Device and DeviceWithCmd depending on whether any command entries are present.
 */
package com.aliyun.alink.page.home.device.viewdata;

import java.util.List;
import java.util.Map;

public class DeviceViewData extends AbsViewData {

    public String uuid = null;
    public String name = null;
    public String nickname = null;
    public String displayName = null;
    public String model = null;
    /**
     * Inside this class, this String field hides the inherited Type field of the same name;
     * getType reaches the enum through super.
     */
    public String type = null;
    public String category = null;
    public String sn = null;
    public String mac = null;
    public String version = null;
    public String image = null;
    public String logo = null;
    public String parentId = null;
    public OnlineState onlineState = null;
    public Data data = null;

    public DeviceViewData() {
        super(Type.Device);
    }


    @Override
    public Type getType() {
        // A cmd list with one entry gives DeviceWithCmd; a null data, a null cmd or an empty list
        // falls back to Device.
        boolean withCmd = data != null && data.cmd != null && data.cmd.size() > 0;
        return withCmd ? Type.DeviceWithCmd : super.getType();
    }


    public static class OnlineState {
        public String value;
        public String when;
    }

    public static class Data {
        public String layout = null;
        public String layoutVersion = null;
        public String bgColor = null;
        public Map<String, PanelData> panel = null;
        public String nvExtData = null;
        public List<CmdData> cmd = null;
    }

    public static class PanelData {

        public String vLabel;

        public String vContent;

        public String vTitle;

        public String vType;

        public String vUnit;

    }

    public static class CmdData {

        public String vType;
        public String vTitle;
        public String vContent;
        public String vCmd;
        public Object vCmdParams;
    }
}
