/*
 * Aggregates one home's data: owner and location ids, a BaseAreaDetail, and lists of rooms, tags
 * and devices. The list setters clear and refill lists this object owns, while the getters hand
 * out those same live lists, so a caller editing a returned list changes this object. toString
 * chains every part into one string.
 */
package com.aliyun.alink.page.map.mapguide.data;

import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;

import java.util.ArrayList;
import java.util.List;

public class HomeDetail {
    private String ownerId;
    private String locationID;
    String TAG = "GuideBusiness";
    private BaseAreaDetail mDetail = new BaseAreaDetail();
    private List<RoomDetail> roomList = new ArrayList<>();
    private List<String> homeTag = new ArrayList<>();
    private List<DeviceInfo> deviceList = new ArrayList<>();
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
     * The argument must not be this object's own list, because clearing first would empty it
     * before the copy; a null argument throws only after the list has been cleared. The other list
     * setters work the same way.
     */
    public void setDeviceList(List<DeviceInfo> deviceList) {
        this.deviceList.clear();
        this.deviceList.addAll(deviceList);
    }

    public List<String> getHomeTag() {
        return homeTag;
    }

    public void setHomeTag(List<String> homeTag) {
        this.homeTag.clear();
        this.homeTag.addAll(homeTag);
    }

    public List<RoomDetail> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomDetail> roomList) {
        this.roomList.clear();
        this.roomList.addAll(roomList);
    }

    public BaseAreaDetail getDetail() {
        return mDetail;
    }

    /**
     * Stores a new BaseAreaDetail built from detail rather than detail itself.
     */
    public void setDetail(BaseAreaDetail detail) {
        this.mDetail = new BaseAreaDetail(detail);
    }
    @Override
    public String toString(){
        String info = "";
        info = info+"home id:"+this.locationID+ "detail:"+this.mDetail+" roomlist:";
        // Rooms and devices are appended through their own toString with no separator between
        // items.
        for(int i=0;i<this.roomList.size();i++){
            info = info+roomList.get(i).toString();
        }
        info = info+"homeTag:"+homeTag.toString();
        info = info+"deviceList:";
        for(int i=0;i<this.deviceList.size();i++){
            info = info+deviceList.get(i).toString();
        }
        return info;
    }
}
