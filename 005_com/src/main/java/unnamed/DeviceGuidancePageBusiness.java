/*
 * Sends the guidance page's network requests through a single MTopBusiness whose listener is built
 * once with the group type. Each request carries a fixed string key ("room_list", "device_info",
 * "member_list", "setDeviceRoom", or a caller-supplied id that defaults to "get_detail"). The
 * shared listener can use that key to tell the responses apart.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.utils.ALog;

import cyvolor.mtop.alink.guidance.MtopAlinkAppCoreDeviceGetdetailRequest;
import cyvolor.mtop.alink.guidance.MtopAlinkHomeDeviceInfoRequest;
import cyvolor.mtop.alink.guidance.MtopAlinkHomeDeviceRoomChangeRequest;
import cyvolor.mtop.alink.guidance.MtopAlinkHomeRoomTinyListRequest;
import cyvolor.mtop.alink.guidance.MtopAlinkUcHomeMemberlistGetRequest;

public class DeviceGuidancePageBusiness {
    private int groupType;
    private MTopBusiness mtopBusiness;

    /**
     * The group type is fixed for the life of this object because the listener is created with it
     * here.
     */
    public DeviceGuidancePageBusiness(int groupType) {
        super();
        this.groupType = groupType;
        this.mtopBusiness = new MTopBusiness(new DeviceGuidancePageListener(groupType));
    }

    public void requestRoomList(String groupId) {
        MtopAlinkHomeRoomTinyListRequest room_list_request = new MtopAlinkHomeRoomTinyListRequest();
        room_list_request.setGroupId(groupId);
        this.mtopBusiness.request(room_list_request, "room_list");
    }

    public void requestDeviceDetail(String uuid, String request_id) {
        MtopAlinkAppCoreDeviceGetdetailRequest device_detail_request = new MtopAlinkAppCoreDeviceGetdetailRequest();
        device_detail_request.setUuid(uuid);
        // A null id falls back to "get_detail", so callers that pass null share that response key.
        if(request_id == null) {
            request_id = "get_detail";
        }

        this.mtopBusiness.request(device_detail_request, request_id);
    }

    public void requestBindHouseInfo(String uuid, String channel) {
        MtopAlinkHomeDeviceInfoRequest info_request = new MtopAlinkHomeDeviceInfoRequest();
        info_request.setUuid(uuid);
        info_request.setChannel(channel);
        this.mtopBusiness.request(info_request, "device_info");
    }

    public void requestHouseMemberList(String groupId) {
        MtopAlinkUcHomeMemberlistGetRequest memberListRequest = new MtopAlinkUcHomeMemberlistGetRequest();
        memberListRequest.setGroupId(groupId);
        this.mtopBusiness.request(memberListRequest, "member_list");
    }

    /**
     * The room change is keyed "setDeviceRoom"; roomId and uuid are always set on the request.
     */
    public void setDeviceBelongsRoom(String roomId, String uuid, String channel) {
        ALog.d("DeviceGuidancePageBusiness", " roomId=" + roomId + " uuid=" + uuid + "  channel=" + channel);
        MtopAlinkHomeDeviceRoomChangeRequest roomChangeRequest = new MtopAlinkHomeDeviceRoomChangeRequest();
        roomChangeRequest.setUuid(uuid);
        roomChangeRequest.setRoomId(roomId);
        // The channel is added to the room-change request only when it is non-empty.
        if(!TextUtils.isEmpty(channel)) {
            roomChangeRequest.setChannel(channel);
        }

        this.mtopBusiness.request(roomChangeRequest, "setDeviceRoom");
    }
}
