package com.aliyun.alink.page.ota.data;

/**
 * The device as the device detail API describes it; the firmware page hands these fields to the
 * update channel when it connects to the device.
 */
public class DeviceInfo {
    private String auid;
    private String thumbnail;
    private String nickname;
    private String displayName;
    private int managerFlag;
    private String mac;
    private String bindTime;
    private String name;
    private String model;
    private String category;
    private String brand;

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getManagerFlag() {
        return managerFlag;
    }

    public void setManagerFlag(int managerFlag) {
        this.managerFlag = managerFlag;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
