/*
 * Refreshes one cached home from a home-detail reply. parseRoomDetail finds the home in
 * HomeCache.homeList by id, then replaces its tags, room list and device list in that order. A
 * reply for a home that is not cached changes nothing. The posted GuideHomeDetailInfoEvent flag
 * reflects only the result code, so parse errors are logged and the event is still reported as
 * successful.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.guide.data.RoomDetail;
import com.aliyun.alink.page.guide.event.GuideHomeDetailInfoEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomDetailListener extends BaseListener {

    public RoomDetailListener(int eventType) {
        super(eventType);
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onSuccess(aLinkRequest, aLinkResponse);

        GuideHomeDetailInfoEvent event;

        if (this.success) {
            log("get home - room detail success");
            Object any = aLinkResponse.getResult().data;

            String portalResultStr = any.toString();
            log("room detailInfo:" + portalResultStr);

            try {
                // Exceptions are only logged here, and the flag set below stays true.
                parseRoomDetail(portalResultStr);
            } catch (Exception e) {
                log("parse roomDetailInfo json error" + e.toString());
            }
            event = new GuideHomeDetailInfoEvent();
            event.setHomeDetailFlag(true);

        } else {
            log("get home - room detail failed");
            event = new GuideHomeDetailInfoEvent();
            event.setHomeDetailFlag(false);
        }

        log("post save room event");
        AlinkApplication.postEvent(this.eventType, event);

    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onFailed(aLinkRequest, aLinkResponse);
        super.onFailed(aLinkRequest, aLinkResponse);
        log("save home location faild");
        GuideHomeDetailInfoEvent event = new GuideHomeDetailInfoEvent(this.errorMessage);
        event.setHomeDetailFlag(false);
        AlinkApplication.postEvent(this.eventType, event);
    }

    private void parseRoomDetail(String json) {
        JSONObject jsonObject = JSON.parseObject(json);

        String locationId = jsonObject.getString("id");

        int index = -1;
        // There is no break, so if several cached homes share the id, the last one wins.
        for (int i = 0; i < HomeCache.homeList.size(); i++) {
            if (HomeCache.homeList.get(i).getLocationID().equals(locationId)) {
                index = i;
            }
        }
        if (index == -1) {
            log("get home index is -1");
            return;
        }

        // Without a "tags" key the home's current tags are kept.
        if (jsonObject.containsKey("tags")) {
            String string = jsonObject.getString("tags");
            log("tags:" + string);
            JSONArray jsonArray = JSONArray.parseArray(string);
            if (jsonArray != null) {
                String[] theTags = new String[jsonArray.size()];
                theTags = jsonArray.toArray(theTags);
                HomeCache.homeList.get(index).setHomeTag(Arrays.asList(theTags));
                log("set tag list to home :" + HomeCache.homeList.get(index).getDetail().getAddress());
            }
        } else {
            log("home tag is null");
        }

        //获取房间列表
        JSONArray roomJsonArr = jsonObject.getJSONArray("roomList");
        List<RoomDetail> roomDetailsTemp = new ArrayList<>();
        for (int i = 0; i < roomJsonArr.size(); i++) {
            JSONObject json1 = (JSONObject) roomJsonArr.get(i);
            String name = json1.getString("name");
            // A null room name is stored as an empty string.
            if (name == null) {
                name = "";
            }

            String roomArea = json1.getString("area");

            String key = "";
            int intTemp = 0;
            intTemp = json1.getInteger("id");
            key = "" + intTemp;

            // -1 means unknown, because a missing or non-numeric area makes parseInt throw. For
            // example, "20" gives 20 and a set room, while "abc" or null gives -1 and an unset
            // room. "0" still counts as set.
            int area = -1;
            try {
                area = Integer.parseInt(roomArea);
            } catch (Exception e) {

            }
            RoomDetail roomDetail = new RoomDetail(name, area);
            if (area == -1) {
                roomDetail.setIsSetted(false);
            } else {
                roomDetail.setIsSetted(true);
            }
            roomDetail.setRoomId(key);
            roomDetailsTemp.add(roomDetail);
        }
        // The room list is stored before the device list is read. A missing or malformed
        // deviceList therefore throws after the rooms have already been replaced.
        HomeCache.homeList.get(index).setRoomList(roomDetailsTemp);

        //获取设备列表
        JSONArray deviceJsonArr = jsonObject.getJSONArray("deviceList");
        List<DeviceInfo> deviceInfoTemp = new ArrayList<>();
        // Devices here carry only name and uuid, with no room id or room name.
        for (int i = 0; i < deviceJsonArr.size(); i++) {
            JSONObject json1 = (JSONObject) deviceJsonArr.get(i);
            String deviceName = json1.getString("devName");
            String devUuid = json1.getString("devUuid");
            DeviceInfo deviceTemp = new DeviceInfo();
            deviceTemp.setDevName(deviceName);
            deviceTemp.setUuid(devUuid);
            deviceInfoTemp.add(deviceTemp);
        }
        HomeCache.homeList.get(index).setDeviceList(deviceInfoTemp);
    }
}
