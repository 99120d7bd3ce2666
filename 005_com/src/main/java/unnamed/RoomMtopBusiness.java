/*
 * Sends this feature's room and home requests through one shared MTopBusiness, whose listener gets
 * the results. Most methods build a typed request, fill its fields and pass it to that business
 * together with the caller's tag. requestExecuteDeviceCmd instead builds a raw MtopRequest from
 * command data and sends it through Mtop, with the shared listener wired in. saveHomeLoacation
 * uses a separate MTopBusiness and, on success, chains into setDefaultLocation on the shared one.
 * The static parse helpers turn response data into an object of a given class or into a List of
 * them.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopFinishListenerWrapper;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.room.room.model.DeviceInfoModel;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.MtopAlinkAppCoreDevicesGetbyuserRequest;
import cyvolor.mtop.alink.MtopAlinkAppCoreDevicesIndexQueryRequest;
import cyvolor.mtop.alink.MtopAlinkHomeDefaultlocationSetRequest;
import cyvolor.mtop.alink.MtopAlinkHomeDeviceRoomChangeRequest;
import cyvolor.mtop.alink.MtopAlinkHomeDeviceRoomSelectRequest;
import cyvolor.mtop.alink.home.house.MtopAlinkHomeHouseUpdateRequest;
import cyvolor.mtop.alink.home.house.MtopAlinkHomeLocationSaveRequest;
import cyvolor.mtop.alink.MtopAlinkHomeRoomCreateRequest;
import cyvolor.mtop.alink.MtopAlinkHomeRoomDeleteRequest;
import cyvolor.mtop.alink.MtopAlinkHomeRoomDeviceGetRequest;
import cyvolor.mtop.alink.MtopAlinkHomeRoomDeviceGroupRequest;
import cyvolor.mtop.alink.MtopAlinkHomeRoomDeviceListRequest;
import cyvolor.mtop.alink.MtopAlinkHomeRoomListRequest;
import cyvolor.mtop.alink.MtopAlinkHomeRoomSortRequest;
import cyvolor.mtop.alink.MtopAlinkHomeRoomTinyListRequest;
import cyvolor.mtop.alink.MtopAlinkHomeRoomUpdateRequest;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public class RoomMtopBusiness {
    /**
     * Set once in the constructor. Every request method except the save inside saveHomeLoacation
     * depends on it, including requestExecuteDeviceCmd, which reads its listener.
     */
    private MTopBusiness business = null;

    public RoomMtopBusiness(MTopBusiness.IListener listener) {
        business = new MTopBusiness(listener);
    }

    /**
     * Later responses go to the new listener. requestExecuteDeviceCmd reads business.getListener()
     * at call time, so it picks up the change as well.
     */
    public void setListener(MTopBusiness.IListener listener) {
        if (business != null) {
            business.setListener(listener);
        }
    }

    /**
     * Releases only the shared business; the separate business made in saveHomeLoacation is not
     * reached from here.
     */
    public void destory() {
        if (business != null) {
            business.destroy();
        }
    }

    /** The account's homes (the room list reads {@code houseList} from the answer). */
    public void requestHomeList(Object tag) {
        business.request(new cyvolor.mtop.alink.home.account.house.MtopAlinkHomeAccountHouseListRequest(), tag);
    }

    public void requestRoomList(Object tag, String groupId) {
        MtopAlinkHomeRoomListRequest request = new MtopAlinkHomeRoomListRequest();
        request.setGroupId(groupId);
        business.request(request, tag);
    }

    public void requestRoomAttrs(Object tag, String groupId, long roomId) {
        MtopAlinkHomeRoomDeviceGetRequest request = new MtopAlinkHomeRoomDeviceGetRequest();
        request.setGroupId(groupId);
        request.setRoomId(roomId);
        business.request(request, tag);
    }

    /**
     * The channel is fixed, while offset and limit are passed on unchanged, so the caller picks
     * the page window, e.g. offset 0 and limit 20.
     */
    public void requestRoomDeviceList(Object tag, String groupId, String roomId, long offset, long limit) {
        MtopAlinkAppCoreDevicesIndexQueryRequest request = new MtopAlinkAppCoreDevicesIndexQueryRequest();
        request.setGroupId(groupId);
        request.setRoomId(roomId);
        request.setChannel("SMARTBUILDINGS_17");
        request.setOffset(offset);
        request.setLimit(limit);
        business.request(request, tag);
    }

    public void requestRoomDetail(Object tag, String groupId, long roomId) {
        MtopAlinkHomeRoomDeviceGroupRequest request = new MtopAlinkHomeRoomDeviceGroupRequest();
        request.setGroupId(groupId);
        request.setRoomId(roomId);
        business.request(request, tag);
    }

    /**
     * This overload fetches the user's devices in a group. The three-argument overload below calls
     * a different API, the room device list filtered by device type, so the argument count decides
     * which one runs.
     */
    public void requestDeviceList(Object tag, String groupId) {
        MtopAlinkAppCoreDevicesGetbyuserRequest request = new MtopAlinkAppCoreDevicesGetbyuserRequest();
        request.setGroupId(groupId);
        business.request(request, tag);
    }

    public void requestRemoveRoom(Object tag, String groupId, String roomId) {
        MtopAlinkHomeRoomDeleteRequest request = new MtopAlinkHomeRoomDeleteRequest();
        request.setGroupId(groupId);
        request.setRoomId(roomId);
        business.request(request, tag);
    }

    public void requestDeviceList(Object tag, String roomId, String deviceType) {
        MtopAlinkHomeRoomDeviceListRequest request = new MtopAlinkHomeRoomDeviceListRequest();
        request.setRoomId(roomId);
        request.setDeviceType(deviceType);
        business.request(request, tag);
    }

    /**
     * The wallpaper, name and area updates all use the same room-update request. Each sets only
     * the room id and its own field.
     */
    public void requestUpdateRoomWallpaper(Object tag, long roomId, String logo) {
        MtopAlinkHomeRoomUpdateRequest request = new MtopAlinkHomeRoomUpdateRequest();
        request.setRoomId(roomId);
        request.setLogo(logo);
        business.request(request, tag);
    }

    public void requestUpdateRoomName(Object tag, long roomId, String roomName) {
        MtopAlinkHomeRoomUpdateRequest request = new MtopAlinkHomeRoomUpdateRequest();
        request.setRoomId(roomId);
        request.setRoomName(roomName);
        business.request(request, tag);
    }

    public void requestUpdateRoomArea(Object tag, long roomId, String area) {
        MtopAlinkHomeRoomUpdateRequest request = new MtopAlinkHomeRoomUpdateRequest();
        request.setRoomId(roomId);
        request.setArea(area);
        business.request(request, tag);
    }

    public void requestRoomTinyList(Object tag, String groupId) {
        MtopAlinkHomeRoomTinyListRequest request = new MtopAlinkHomeRoomTinyListRequest();
        request.setGroupId(groupId);
        business.request(request, tag);
    }

    /**
     * roomIds goes through as one string in whatever form the caller built it.
     */
    public void requestSortRoomList(Object tag, String groupId, String roomIds) {
        MtopAlinkHomeRoomSortRequest request = new MtopAlinkHomeRoomSortRequest();
        request.setGroupId(groupId);
        request.setRoomIds(roomIds);
        business.request(request, tag);
    }

    public void requestCreateRoom(Object tag, String groupId, String roomName, String logo) {
        MtopAlinkHomeRoomCreateRequest request = new MtopAlinkHomeRoomCreateRequest();
        request.setGroupId(groupId);
        request.setRoomName(roomName);
        // A null or empty logo is left out of the request instead of being sent blank.
        if (!TextUtils.isEmpty(logo)) {
            request.setLogo(logo);
        }
        business.request(request, tag);
    }

    public void requestRoomSelectList(Object tag, String uuid) {
        MtopAlinkHomeDeviceRoomSelectRequest request = new MtopAlinkHomeDeviceRoomSelectRequest();
        request.setUuid(uuid);
        business.request(request, tag);
    }

    public void requestDeviceChangeRoom(Object tag, String roomId, String uuid, String channel) {
        MtopAlinkHomeDeviceRoomChangeRequest request = new MtopAlinkHomeDeviceRoomChangeRequest();
        request.setRoomId(roomId);
        request.setUuid(uuid);
        // As with the logo above, the channel is set only when it is non-empty.
        if (!TextUtils.isEmpty(channel)) {
            request.setChannel(channel);
        }
        business.request(request, tag);
    }

    /**
     * Builds and sends a request named by cmdData.vCmd. A null cmdData, vCmd or vCmdParams is
     * logged and sends nothing. vCmdParams must be a fastjson JSONObject, otherwise the cast
     * throws ClassCastException.
     */
    public void requestExecuteDeviceCmd(final DeviceInfoModel.CmdData cmdData) {
        if (null == cmdData) {
            ALog.d("RoomMtopBussiness", "requestExecuteDeviceCmd(): (null == cmdData)");
            return;
        }
        if (null == cmdData.vCmd) {
            ALog.d("RoomMtopBussiness", "requestExecuteDeviceCmd(): (null == cmdData.vCmd)");
            return;
        }

        HashMap<String, Object> paramsMap = new HashMap<>();
        // requestContext is added first, so a cmdParams key of the same name overwrites it in the
        // loop below.
        paramsMap.put("requestContext", MTopBusiness.generateALinkRequestContent());
        JSONObject cmdParams = (JSONObject) cmdData.vCmdParams;
        if (null == cmdParams) {
            ALog.d("RoomMtopBussiness", "requestExecuteDeviceCmd(): (null == cmdParams)");
            return;
        }
        for (Map.Entry<String, Object> entry : cmdParams.entrySet()) {
            // Every value is sent as text: a number 1 becomes "1", and a null value becomes
            // "null".
            paramsMap.put(entry.getKey(), String.valueOf(entry.getValue()));
        }

        MtopRequest request = new MtopRequest();
        request.setApiName(cmdData.vCmd);
        // version, needSession and needEcode act as request settings with defaults "1.0", true and
        // true. They are then removed from the payload, so {"version":"2.0","power":1} sends
        // version 2.0 with data holding requestContext and power "1".
        request.setVersion(cmdParams.containsKey("version") ? cmdParams.getString("version") : "1.0");
        request.setNeedSession(cmdParams.containsKey("needSession") ? cmdParams.getBoolean("needSession") : true);
        request.setNeedEcode(cmdParams.containsKey("needEcode") ? cmdParams.getBoolean("needEcode") : true);
        paramsMap.remove("version");
        paramsMap.remove("needSession");
        paramsMap.remove("needEcode");
        String dataJson = JSONObject.toJSONString(paramsMap);
        request.setData(dataJson);

        // The holder carries the original CmdData as the request context, which lets the response
        // handler get back the command that produced the reply.
        MtopRequestHolder holder = new MtopRequestHolder();
        holder.params = cmdData;
        MtopBuilder builder = Mtop.instance(null).build(request, AConfigure.getTTID());
        // Wraps the shared business's current listener, so these async GET results reach the same
        // listener as the typed requests.
        builder.addListener(new MTopFinishListenerWrapper(business.getListener()));
        builder.reqMethod(MethodEnum.GET);
        builder.reqContext(holder);
        builder.asyncRequest();
    }

    public void saveHomeLoacation(String groupId, BaseAreaDetail baseAreaDetail, String houseName) {
        // This listener is set on a separate MTopBusiness that sends the save below, so the
        // response reaches this listener rather than the shared one.
        MTopBusiness saveBusiness = new MTopBusiness();
        saveBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                // Logs the API name and outcome. Only a successful response goes on, with its data
                // turned into a string by String.valueOf and used as the location id for
                // setDefaultLocation on the shared business.
                String api = mTopResponse != null ? mTopResponse.getApi() : null;
                ALog.d("RoomMtopBussiness", "onMTopResponse(): api: " + api + (mTopResponse != null && mTopResponse.isSuccess() ? " success" : " failed"));
                if (mTopResponse != null && mTopResponse.isSuccess())
                    setDefaultLocation(String.valueOf(mTopResponse.data.data));
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        MtopAlinkHomeLocationSaveRequest mtopAlinkHomeLocationSaveRequest = new MtopAlinkHomeLocationSaveRequest();
        mtopAlinkHomeLocationSaveRequest.setProvince(baseAreaDetail.getProvince());
        mtopAlinkHomeLocationSaveRequest.setCity(baseAreaDetail.getCity());
        mtopAlinkHomeLocationSaveRequest.setDistrict(baseAreaDetail.getDistrict());
        mtopAlinkHomeLocationSaveRequest.setAddress(baseAreaDetail.getAddress());
        mtopAlinkHomeLocationSaveRequest.setLatitude(baseAreaDetail.getLatitude());
        mtopAlinkHomeLocationSaveRequest.setLongitude(baseAreaDetail.getLongitude());
        // Sent with a null tag on the separate business, so only the listener above sees this
        // response.
        saveBusiness.request(mtopAlinkHomeLocationSaveRequest, null);
    }

    public void setDefaultLocation(String locationId) {
        // A null or empty id sends nothing, so a save that returned no data stops here.
        if (TextUtils.isEmpty(locationId)) return;

        MtopAlinkHomeDefaultlocationSetRequest mtopAlinkHomeDefaultlocationSetRequest = new MtopAlinkHomeDefaultlocationSetRequest();
        mtopAlinkHomeDefaultlocationSetRequest.setLocationId(locationId);
        business.request(mtopAlinkHomeDefaultlocationSetRequest, null);
    }

    public void requestHouseUpdate(BaseAreaDetail locationDO) {
        // All six location fields must be non-empty; otherwise the method returns without sending
        // anything.
        if (locationDO == null
                || TextUtils.isEmpty(locationDO.getProvince())
                || TextUtils.isEmpty(locationDO.getCity())
                || TextUtils.isEmpty(locationDO.getDistrict())
                || TextUtils.isEmpty(locationDO.getAddress())
                || TextUtils.isEmpty(locationDO.getLatitude())
                || TextUtils.isEmpty(locationDO.getLongitude())) {
            return;
        }

        MtopAlinkHomeHouseUpdateRequest mtopAlinkHomeHouseUpdateRequest = new MtopAlinkHomeHouseUpdateRequest();
        // The group id comes from the static HomeGroupStore.groupId, not from a parameter.
        mtopAlinkHomeHouseUpdateRequest.setGroupId(HomeGroupStore.groupId);
        mtopAlinkHomeHouseUpdateRequest.setProvince(locationDO.getProvince());
        mtopAlinkHomeHouseUpdateRequest.setCity(locationDO.getCity());
        mtopAlinkHomeHouseUpdateRequest.setDistrict(locationDO.getDistrict());
        mtopAlinkHomeHouseUpdateRequest.setAddress(locationDO.getAddress());
        mtopAlinkHomeHouseUpdateRequest.setLatitude(locationDO.getLatitude());
        mtopAlinkHomeHouseUpdateRequest.setLongitude(locationDO.getLongitude());
        business.request(mtopAlinkHomeHouseUpdateRequest, null);
    }

    public static Object parseJson(MTopResponse mTopResponse, Class clazz) {
        Object result = null;
        // A null response, data or payload gives null. Otherwise the payload must be a fastjson
        // JSON value; it is written back to text and parsed into clazz.
        if (mTopResponse != null && mTopResponse.data != null && mTopResponse.data.data != null) {
            String dataJson = ((JSON) mTopResponse.data.data).toJSONString();
            result = parseJsonString(dataJson, clazz);
        }

        return result;
    }

    /**
     * Tries an object first and falls back to an array when parseObject throws. "[{...},{...}]"
     * therefore returns a List of clazz, "{...}" returns a single clazz, and text that is neither
     * is logged and returns null.
     */
    public static Object parseJsonString(String dataJson, Class clazz) {
        Object result = null;
        JSON data = null;
        try {
            data = JSON.parseObject(dataJson);
        } catch (Throwable e) {
            // not a JSON object, try it as an array
            try {
                data = JSON.parseArray(dataJson);
            } catch (Exception e1) {
                ALog.e("RoomMtopBussiness", "onSuccess ParseRoomListJson error:" + e1.toString());
            }
        }

        if (null != data) {
            if (data instanceof JSONObject) {
                result = JSON.parseObject(dataJson, clazz);
            } else {
                result = JSON.parseArray(dataJson, clazz);
            }
        }

        return result;
    }
}
