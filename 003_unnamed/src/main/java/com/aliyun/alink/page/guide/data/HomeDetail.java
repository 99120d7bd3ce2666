/*
 * HomeDetail holds one home's data: owner and location IDs, a BaseAreaDetail, and lists of rooms,
 * tags and devices. Each list is created once and owned by the object. Its setters clear the list
 * and copy the given elements in, while its getters return the live lists, so changes made through
 * a getter show up here. toString joins every part into one line for logging.
 */
package com.aliyun.alink.page.guide.data;

import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;

import java.util.ArrayList;
import java.util.List;

public class HomeDetail {
    String TAG = "GuideBusiness";

    private String ownerId;
    private String locationID;
    private BaseAreaDetail mDetail = new BaseAreaDetail();
    /**
     * These lists are never replaced, only cleared and refilled, so references obtained earlier
     * stay valid.
     */
    private List<RoomDetail> roomList = new ArrayList<RoomDetail>();
    private List<String> homeTag = new ArrayList<String>();
    private List<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();

    public HomeDetail() {
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String id) {
        this.ownerId = id;
    }

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String id) {
        this.locationID = id;
    }

    public List<DeviceInfo> getDeviceList() {
        return deviceList;
    }

    /**
     * A null argument makes addAll throw after the list has been cleared, leaving it empty.
     */
    public void setDeviceList(List<DeviceInfo> _deviceLis) {
        deviceList.clear();
        deviceList.addAll(_deviceLis);
    }

    public List<String> getHomeTag() {
        return homeTag;
    }

    /**
     * Same clear-then-copy rule as setDeviceList, so a null tagList also leaves the list emptied.
     */
    public void setHomeTag(List<String> tagList) {
        homeTag.clear();
        homeTag.addAll(tagList);
    }

    public List<RoomDetail> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomDetail> roomDetailList) {
        roomList.clear();
        roomList.addAll(roomDetailList);
    }

    public BaseAreaDetail getDetail() {
        return mDetail;
    }

    /**
     * Stores a new BaseAreaDetail built from the argument rather than the argument itself.
     */
    public void setDetail(BaseAreaDetail baseAreaDetail) {
        mDetail = new BaseAreaDetail(baseAreaDetail);
    }

    @Override
    public String toString() {
        String fullData = "";
        // The parts are joined with no separator, so the location ID runs straight into "detail:".
        String data = "home id:" + locationID + "detail:" + mDetail + " " + "roomlist:";
        fullData += data;
        for (int idx = 0; idx < roomList.size(); idx++) {
            fullData += roomList.get(idx).toString();
        }
        fullData += "homeTag:" + homeTag.toString();
        fullData += "deviceList:";
        for (int idx = 0; idx < deviceList.size(); idx++) {
            fullData += deviceList.get(idx).toString();
        }
        return fullData;
    }
}
