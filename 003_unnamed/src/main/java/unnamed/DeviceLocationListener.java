/*
 * Handles the reply to a query that looks up a home's location by device UUID.
 * BaseListener.onSuccess first sets the success flag. The reply data is then parsed into a
 * HomeDetail holding address, tags, owner, rooms and devices. parseDeviceLocation finds the home
 * by id in the shared static HomeCache.homeList. It updates a cached entry in place, or appends a
 * new home only when its owner is the logged-in user. The resulting list index, a parsed flag and
 * possibly the last room name are posted as a GuideQueryServerEvent under eventType.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.guide.data.HomeDetail;
import com.aliyun.alink.page.guide.data.RoomDetail;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 监听返回的设备UUID查询设备的位置结果的listener
 */
public class DeviceLocationListener extends BaseListener {
    /**
     * Name of the last room read by the most recent parse. It is empty until a roomList with at
     * least one entry is parsed. It keeps its value from an earlier reply if a later reply has no
     * rooms, because it lives on the instance.
     */
    private String lastRoomName = "";

    public DeviceLocationListener(int eventType) {
        super(eventType);
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // The base call must run first, because it is what sets this.success and errorMessage from
        // the result code.
        super.onSuccess(aLinkRequest, aLinkResponse);
        GuideQueryServerEvent event;
        if (this.success) {
            // The payload is handled as JSON text through its toString form.
            Object any = aLinkResponse.getResult().data;
            String deviceLocationInfo = any.toString();
            log("device location info:" + deviceLocationInfo);

            int index = -1;
            boolean parsed = false;
            try {
                // If parsing throws, index stays -1 and the event is posted as a failure.
                index = parseDeviceLocation(deviceLocationInfo);
                parsed = true;
            } catch (Exception e) {
                log("parse current device home detail json error" + e.toString());
            }
            event = new GuideQueryServerEvent();
            // The index is the home's position in HomeCache.homeList, or -1 when the home is
            // neither cached nor added.
            event.setIndexForDeviceLocation(index);
            event.setLocationByUUidFlag(parsed);
            // A successful parse that still gives -1 means the home is not cached and belongs to
            // another owner. In that case the room name is passed instead. For example, a roomList
            // with rooms "Kitchen" then "Bedroom" sends "Bedroom".
            if(parsed && index == -1){
                event.setRoomName(lastRoomName);
            }

        } else {
            log("get devicle location info error");
            event = new GuideQueryServerEvent();
            event.setLocationByUUidFlag(false);
        }
        log("post get devicle location list event");
        AlinkApplication.postEvent(this.eventType, event);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onFailed(aLinkRequest, aLinkResponse);
        log("get device location faild");
        // errorMessage here is the text that BaseListener.onFailed derived from the response code.
        GuideQueryServerEvent event = new GuideQueryServerEvent(this.errorMessage);
        event.setLocationByUUidFlag(false);
        AlinkApplication.postEvent(this.eventType, event);
    }

    /**
     * Returns the first position in HomeCache.homeList whose location id equals ID, or -1. A null
     * cache is replaced by an empty ArrayList, so that parseDeviceLocation can append to it later.
     */
    private int findHomeIndex(String ID) {
        int index = -1;
        if (HomeCache.homeList == null) {
            HomeCache.homeList = new ArrayList<>();
            index = -1;
            return index;
        } else if (HomeCache.homeList.size() == 0) {
            index = -1;
            return index;
        }

        for (int i = 0; i < HomeCache.homeList.size(); i++) {
            if (HomeCache.homeList.get(i).getLocationID().equals(ID)) {
                index = i;
                return index;
            }
        }
        return index;
    }

    private int parseDeviceLocation(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        Long longTemp = 0L;
        // getLong yields a Long, and string concatenation gives its decimal text. For example,
        // 1024 becomes "1024", and a missing id becomes the text "null".
        longTemp = jsonObject.getLong("id");
        String id = "" + longTemp;

        int index = findHomeIndex(id);
        HomeDetail homeDetailTemp;
        // A fresh HomeDetail is kept only if the owner check at the end passes. Otherwise it is
        // discarded after the parse.
        if (index == -1) {
            homeDetailTemp = new HomeDetail();
        } else {
            // This is the cached object itself, so every setter below changes the cache entry
            // directly.
            homeDetailTemp = HomeCache.homeList.get(index);
        }
        log("get home location by uuid  index ：" + index);
        BaseAreaDetail BaseAreaDetailTemp = new BaseAreaDetail();
        BaseAreaDetailTemp.setAddress(jsonObject.getString("address"));
        BaseAreaDetailTemp.setLatitude(jsonObject.getString("latitude"));
        BaseAreaDetailTemp.setLongitude(jsonObject.getString("longitude"));
        BaseAreaDetailTemp.setProvince(jsonObject.getString("province"));
        BaseAreaDetailTemp.setCity(jsonObject.getString("city"));
        BaseAreaDetailTemp.setDistrict(jsonObject.getString("district"));
        BaseAreaDetailTemp.setBuilding(jsonObject.getString("name"));

        String string = jsonObject.getString("tags");
        log("tags:" + string);
        // theTags stays null when parseArray gives null. The home's existing tag list is then left
        // as it was, as the check further down shows.
        JSONArray jsonArray = JSONArray.parseArray(string);
        String[] theTags = null;
        if (jsonArray != null) {
            theTags = new String[jsonArray.size()];
            theTags = jsonArray.toArray(theTags);
        }

        // The owner id is stringified the same way as the home id, so it can be compared with
        // LoginBusiness.getUserId() as text.
        longTemp = jsonObject.getLong("ownerId");
        String user = "" + longTemp;

        //获取房间列表
        JSONArray roomJsonArr = jsonObject.getJSONArray("roomList");
        List<RoomDetail> roomDetailsTemp = new ArrayList<>();
        // A missing roomList or deviceList makes getJSONArray return null. The throw then aborts
        // the parse before a cached home is changed.
        for (int i = 0; i < roomJsonArr.size(); i++) {
            // The cast assumes every roomList entry is a JSON object.
            JSONObject json1 = (JSONObject) roomJsonArr.get(i);
            String name = json1.getString("name");
            String roomArea = json1.getString("area");
            lastRoomName = name;

            String key = "";
            int intTemp = 0;
            // Unboxing the Integer into int means a room without an "id" throws, and that aborts
            // the whole parse.
            intTemp = json1.getInteger("id");
            key = "" + intTemp;

            int area = 0;
            // The area defaults to 0 when it is empty or not an integer, for example "12" gives 12
            // and "12.5" gives 0. The room is marked as set either way.
            if (!TextUtils.isEmpty(roomArea)) {
                try {
                    area = Integer.parseInt(roomArea);
                } catch (Exception e) {
                }
            }
            RoomDetail roomDetail = new RoomDetail(name, area);
            roomDetail.setIsSetted(true);
            roomDetail.setRoomId(key);
            roomDetailsTemp.add(roomDetail);
        }

        //获取设备列表
        JSONArray deviceJsonArr = jsonObject.getJSONArray("deviceList");

        List<DeviceInfo> deviceInfoTemp = new ArrayList<>();
        for (int i = 0; i < deviceJsonArr.size(); i++) {
            JSONObject json1 = (JSONObject) deviceJsonArr.get(i);
            String roomName = json1.getString("roomName");
            String devUuid = json1.getString("devUuid");

            // A missing roomId gives the text "null", as with the home id.
            longTemp = json1.getLong("roomId");
            String roomID = "" + longTemp;
            String deviceName = json1.getString("devName");
            DeviceInfo deviceTemp = new DeviceInfo();
            deviceTemp.setRoomId(roomID);
            deviceTemp.setRoomName(roomName);
            deviceTemp.setDevName(deviceName);
            deviceTemp.setUuid(devUuid);
            deviceInfoTemp.add(deviceTemp);
        }
        homeDetailTemp.setDetail(BaseAreaDetailTemp);
        // When theTags is null, any tags already on a cached home are kept.
        if (theTags != null) {
            homeDetailTemp.setHomeTag(Arrays.asList(theTags));
            log("set tag list to home :" + homeDetailTemp.getLocationID());
        }
        homeDetailTemp.setOwnerId(user);
        homeDetailTemp.setRoomList(roomDetailsTemp);
        homeDetailTemp.setDeviceList(deviceInfoTemp);

        //将当前用户自己的房屋添加到缓存列表中
        if (index == -1 && LoginBusiness.getUserId().equals(homeDetailTemp.getOwnerId())) {
            HomeCache.homeList.add(homeDetailTemp);
            index = HomeCache.homeList.size() - 1;
        }
        return index;
    }
}
