/*
 * Describes one device attached to a router: its identity, display data, connection band and
 * online state as string codes, plan membership, its app list and network details. The constants
 * give the codes that the band and onlineState fields use.
 */
package com.aliyun.alink.page.router.common.data;

import java.util.List;

/** 路由器 报文的 Object 对象 */
public class RouterDeviceData {
    /** 0 - 未联网，1 - 已联网 */
    public static final String STATE_OFFLINE = "0";
    /** 0 - 未联网，1 - 已联网 */
    public static final String STATE_ONLINE = "1";
    /** 0 - 未连接 1 - 2.4G 2 - 5G */
    public static final String BAND_LAN = "0";
    public static final String BAND_24 = "1";
    public static final String BAND_5 = "2";

    /** 设备的uuid */
    public String deviceUuid;
    /** 设备名称 */
    public String name;
    /** 设备图标url */
    public String iconUrl;
    public String halfIconUrl;
    /** 0 - 未连接 1 - 2.4G 2 - 5G */
    public String band;
    public String when;
    public String childrenPlanFlag;
    public String surfingMode;
    /** 当前加入作息计划ID */
    public String joinedPlanId;

    /** 0 - 未联网，1 - 已联网 */
    public String onlineState;// 这个就是连接状态的意思
    /** APP应用列表 */
    public List<RouterAppData> appList;

    public String type;
    public String ipAddress;
    public String mac;
    public String dlSpeed;
    public String ipv6Addresss;
    public String model;// 型号

    /**
     * Neither constructor sets this view value, so it starts at 0.
     */
    public int scrollOffset = 0;// 用于滚动
    
    public RouterDeviceData() {
    }
    
    /**
     * Fills nine identity and state fields. appList, halfIconUrl and the network fields from type
     * onward stay null.
     */
    public RouterDeviceData(String deviceUuid, String name,
        String iconUrl, String band, String when,String childrenPlanFlag, String surfingMode,String joinedPlanId, String onlineState) {
        super();
        this.deviceUuid = deviceUuid;
        this.name = name;
        this.iconUrl = iconUrl;
        this.band = band;
        this.when = when;
        this.childrenPlanFlag = childrenPlanFlag;
        this.surfingMode = surfingMode;
        this.joinedPlanId = joinedPlanId;
        this.onlineState = onlineState;
    }
}
