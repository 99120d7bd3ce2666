package com.aliyun.alink.page.guide.event;

/**
 * A device model's brand and product name from the model query, or the error message.
 */
public class GuideDeviceGeneralEvent extends GuideBaseEvent {
    private String brand;
    private String deviceName;

    public GuideDeviceGeneralEvent() {
    }

    public GuideDeviceGeneralEvent(String msg) {
        super(msg);
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
