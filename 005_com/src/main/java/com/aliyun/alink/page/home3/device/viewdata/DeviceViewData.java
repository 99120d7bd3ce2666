/*
 * Plain holder for one device's fields, shown as a list cell; getType always reports
 * Device_Default, so every instance uses the same cell type. The nested Data groups the optional
 * panel UI: a layout name and version, a background color, panel entries keyed by string, and a
 * list of command entries. Every field is public and mutable, with no validation, so any may be
 * null when read.
 */
package com.aliyun.alink.page.home3.device.viewdata;

import java.util.List;
import java.util.Map;

public class DeviceViewData implements IViewData {

    public static class CmdData {
        public String           vCmd;
        public String           vTitle;
        public String           vSwitch;
        public String           vStatus;
        public String           vContent;
        public String           vType;
        public String           vRow;
        /**
         * Typed as Object, so its shape is not fixed here and readers must cast it.
         */
        public Object           vCmdParams;
    }

    public static class PanelData {
        public String           vTitle;
        public String           vContent;
        public String           vUnit;
        public String           vLabel;
        public String           vType;
    }

    public static class Data {
        /**
         * All Data fields start null until whoever fills this object sets them, so readers must
         * check before use.
         */
        public String                   layout              = null;
        public String                   layoutVersion       = null;
        public String                   bgColor             = null;
        public Map<String, PanelData>   panel               = null;
        public String                   nvExtData           = null;
        public List<CmdData>            cmd                 = null;
    }

    /**
     * Holds a time and a value as raw strings; nothing here parses them.
     */
    public static class OnlineState {
        public String                   when;
        public String                   value;
    }

    public String       uuid            = null;
    public String       name            = null;
    public String       nickName        = null;
    public String       displayName     = null;
    public String       model           = null;
    public String       type            = null;
    public String       deviceType      = null;
    public String       category        = null;
    public String       sn              = null;
    public String       mac             = null;
    public String       version         = null;
    public String       image           = null;
    public String       logo            = null;
    public String       parentId        = null;
    /**
     * These three fields have no explicit initializer but, like the others, default to null.
     */
    public String       roomId;
    public String       devChannel;
    public String       roomName;
    public OnlineState  onlineState     = null;
    public String       netType         = null;

    public String       scriptException = null;

    /**
     * 如果 layout 内有面板 UI 需要创建
     * 此字段解析此 UI 展示内容的数据
     */
    public Data         data            = null;

    @Override
    public Type getType() {
        return Type.Device_Default;
    }
}
