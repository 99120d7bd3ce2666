/*
 * Describes one row of a device list: the device's identifying and hardware fields, its owner and
 * last-update text, and a type that tells a device row from a label row.
 */
package com.aliyun.alink.page.health.models;

public class Device extends BaseItem {
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_DEVICE = 1;

    public String deviceUrl;
    public String name;
    public String model;
    public String sn;
    public String mac;
    public String version;

    public String belongWho;
    public String lastUpdate;

    public String deviceUUID;
    public String devType;

    public String auid;

    /**
     * Rows are devices unless this is set to TYPE_LABEL.
     */
    public int type = TYPE_DEVICE;

    public int imageResId = -1;

    public Device() {

    }

    /**
     * Every field not passed here stays null.
     */
    public Device(String deviceUrl, String deviceName, String belongWho, String lastUpdate) {
        this.deviceUrl = deviceUrl;
        this.name = deviceName;
        this.belongWho = belongWho;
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
