/*
 * Holds one device's descriptive fields as a plain public-field data object and reports itself as
 * a ROOM_DEVICE item through IViewData, so a mixed list of view data can tell it apart from
 * headers, attribute rows or loading rows. Nested classes carry the online state and an optional
 * display payload: panel entries looked up by string key and an ordered list of command entries.
 * Every field starts null or unset except isSupportPower.
 */
package com.aliyun.alink.page.room.room.model;

import java.util.List;
import java.util.Map;

public class DeviceInfoModel implements IViewData {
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
    public String logo = null;
    public String parentId = null;

    public String roomName;
    public String devChannel;


    public OnlineState onlineState = null;

    public String netType = null;
    public String scriptException = null;
    /**
     * Defaults to true, unlike the other fields, so it reads true unless a caller sets it false.
     */
    public boolean isSupportPower = true;

    public Data data = null;

    public static class OnlineState {
        public String when;
        public String value;
    }

    public static class Data {
        public String layout = null;
        public String layoutVersion = null;
        public String bgColor = null;

        /**
         * Entries are looked up by string key, so each key maps to at most one PanelData.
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
        public String vContent = null;

        public String vSwitch = null;
        public String vRow = null;

        public String vCmd = null;
        public Object vCmdParams = null;
        public String vStatus = null;
    }

    @Override
    public Type getDataType() {
        // A fixed kind whose int value is 4, the same for every instance.
        return Type.ROOM_DEVICE;
    }
}
