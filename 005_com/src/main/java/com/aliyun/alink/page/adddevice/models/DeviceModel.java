/*
 * Holds one device type's data for the add-device flow: its ids, connect mode, model, display
 * name, icon, Wi-Fi SSID prefix, support flags and three lists of HelpItem steps. Every field is
 * reached through plain getters and setters, except deviceTag and checked, which are public.
 */
package com.aliyun.alink.page.adddevice.models;

import java.util.ArrayList;

import unnamed.HelpItem;

public class DeviceModel implements android.os.Parcelable {
    /**
     * Public and outside the getter/setter pattern, so callers read and write deviceTag and
     * checked directly.
     */
    public String deviceTag;
    public boolean checked;
    private String deviceId;
    private String connectMode;// 设备的配网模式
    private String deviceModel;// 设备机型
    private String deviceName;
    private String icon;
    /**
     * The three step lists are stored by reference in their setters and returned as-is by their
     * getters, so a change made to a list through one side is seen through the other.
     */
    private ArrayList<HelpItem> steps;
    /**
     * Steps kept apart from steps so each connect mode can carry its own HelpItem sequence.
     */
    private ArrayList<HelpItem> smartConfigSteps;
    private ArrayList<HelpItem> softAPSteps;
    private String ssidPrefix;
    private String modelCode;
    private String netType;
    private String maintCall;//报修电话
    private boolean supportEnabled;

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getNetType() {
        return netType;
    }

    public String getMaintCall() {
        return maintCall;
    }

    public void setMaintCall(String maintCall) {
        this.maintCall = maintCall;
    }

    public boolean isSupportEnabled() {
        return supportEnabled;
    }

    public void setSupportEnabled(boolean supportEnabled) {
        this.supportEnabled = supportEnabled;
    }

    /**
     * getModelX and setModelX read and write the modelCode field; there is no accessor under the
     * field's own name.
     */
    public String getModelX() {
        return modelCode;
    }

    public void setModelX(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getConnectMode() {
        return connectMode;
    }

    public void setConnectMode(String connectMode) {
        this.connectMode = connectMode;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<HelpItem> getSteps() {
        return steps;
    }

    public void setSteps(ArrayList<HelpItem> steps) {
        this.steps = steps;
    }

    public ArrayList<HelpItem> getSmartConfigSteps() {
        return smartConfigSteps;
    }

    public void setSmartConfigSteps(ArrayList<HelpItem> smartConfigSteps) {
        this.smartConfigSteps = smartConfigSteps;
    }

    public ArrayList<HelpItem> getSoftAPSteps() {
        return softAPSteps;
    }

    public void setSoftAPSteps(ArrayList<HelpItem> softAPSteps) {
        this.softAPSteps = softAPSteps;
    }

    public String getSsidPrefix() {
        return ssidPrefix;
    }

    public void setSsidPrefix(String ssidPrefix) {
        this.ssidPrefix = ssidPrefix;
    }

    /**
     * Leaves every field at its default: null for references and false for supportEnabled and
     * checked.
     */
    public DeviceModel() {

    }

    public static final Creator<DeviceModel> CREATOR = new Creator<DeviceModel>() {
        @Override
        public DeviceModel createFromParcel(android.os.Parcel in) {
            return null;
        }

        @Override
        public DeviceModel[] newArray(int size) {
            return new DeviceModel[size];
        }
    };

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
    }

}
