package com.aliyun.alink.page.devicedetail.data;

/** A device's firmware as the upgrade info call answers it: "1" in latest when a newer one waits (version). */
public class DeviceUpdateInfoDetail {
    private String latest;
    private String currentVersion;
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLatest() {
        return latest;
    }

    public void setLatest(String latest) {
        this.latest = latest;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }
}
