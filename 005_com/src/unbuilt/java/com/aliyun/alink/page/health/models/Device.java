/*
 * Device record that fastjson can fill from JSON, or that the four-argument constructor can build
 * for display.
 */
package com.aliyun.alink.page.health.models;

import com.alibaba.fastjson.annotation.JSONField;

public class Device extends BaseItem {
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_DEVICE = 1;

    public String name;

    public String auid;
    public String sn;
    public String model;
    public String devType;
    public String version;
    public String mac;
    /**
     * fastjson maps this field to the JSON key uuid.
     */
    @JSONField(name = "uuid")
    public String deviceUUID;
    public String belongWho;
    public String lastUpdate;


    /**
     * New instances start as TYPE_DEVICE rather than TYPE_LABEL (0).
     */
    public int type = TYPE_DEVICE;
    /**
     * Starts at -1 until an image resource is assigned.
     */
    public int imageResId = -1;

    public String deviceUrl;

    public Device(){

    }

    /**
     * The who argument is stored in belongWho, and the other fields keep their defaults.
     */
    public Device(String deviceUrl, String name, String who, String lastUpdate) {
        this.deviceUrl = deviceUrl;
        this.name = name;
        this.belongWho = who;
        this.lastUpdate = lastUpdate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBelongWho() {
        return belongWho;
    }
}
