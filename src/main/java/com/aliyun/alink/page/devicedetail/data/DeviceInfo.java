package com.aliyun.alink.page.devicedetail.data;

import java.util.List;

/**
 * The device as the device detail API describes it (the fields the firmware page reads too), with
 * what the device detail page shows besides: the accounts it is bound to, its model before
 * renaming, whether it hangs under a gateway, and whether it may be shared; the set-up guide keeps a
 * home's devices in it too, with their uuid and room.
 */
public class DeviceInfo extends com.aliyun.alink.page.ota.data.DeviceInfo {
    private List<AccountsDetail> relAccounts;
    private String originModel;
    private String devName;
    private boolean subDevice;
    public String shareable;
    private String uuid;
    private String roomId;
    private String roomName;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public List<AccountsDetail> getRelAccounts() {
        return relAccounts;
    }

    public void setRelAccounts(List<AccountsDetail> relAccounts) {
        this.relAccounts = relAccounts;
    }

    public String getOriginModel() {
        return originModel;
    }

    public void setOriginModel(String originModel) {
        this.originModel = originModel;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public boolean isSubDevice() {
        return subDevice;
    }

    public void setSubDevice(boolean subDevice) {
        this.subDevice = subDevice;
    }
}
