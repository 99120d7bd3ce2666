/*
 * Turns the outcome of five kinds of MTop request into typed events and posts each to the page id
 * given at construction. Success and failure callbacks both go to dispatch, which picks a handler
 * by the request's class; requests of any other class produce no event. Each handler that expects
 * a payload parses response.data.data with fastjson into a model and logs a parse error instead of
 * throwing. Every handler posts exactly one event with a success flag and a message from
 * errorMessage. A payload left null after a failed parse still travels in an event whose success
 * flag can be true.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.guidance.business.DeviceBindDetail;
import com.aliyun.alink.page.guidance.business.DeviceDetail;
import com.aliyun.alink.page.guidance.event.DeviceBindInfoEvent;
import com.aliyun.alink.page.guidance.event.DeviceBindRoomChangeEvent;
import com.aliyun.alink.page.guidance.event.DeviceDetailEvent;
import com.aliyun.alink.page.guidance.event.RoomListChangeEvent;
import com.aliyun.alink.page.guidance.event.UserMemberInfoEvent;
import com.aliyun.alink.page.guidance.viewdata.RoomViewData;
import com.aliyun.alink.page.guidance.viewdata.UserMemberData;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import cyvolor.mtop.alink.guidance.MtopAlinkAppCoreDeviceGetdetailRequest;
import cyvolor.mtop.alink.guidance.MtopAlinkHomeDeviceInfoRequest;
import cyvolor.mtop.alink.guidance.MtopAlinkHomeDeviceRoomChangeRequest;
import cyvolor.mtop.alink.guidance.MtopAlinkHomeRoomTinyListRequest;
import cyvolor.mtop.alink.guidance.MtopAlinkUcHomeMemberlistGetRequest;

public class DeviceGuidancePageListener implements MTopBusiness.IListener {

    /**
     * Target page for every posted event; set once in the constructor and never changed.
     */
    private int pageId;

    public DeviceGuidancePageListener(int pageId) {
        this.pageId = pageId;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        dispatch(request, response);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        dispatch(request, response);
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    /**
     * Matching is by instanceof in a fixed order, so a request class that subclasses more than one
     * listed type goes to the first matching branch.
     */
    void dispatch(IMTopRequest request, MTopResponse response) {

        if (request instanceof MtopAlinkHomeRoomTinyListRequest) {
            handleRoomList(request, response);
        } else if (request instanceof MtopAlinkUcHomeMemberlistGetRequest) {
            handleUserMemberList(request, response);
        } else if (request instanceof MtopAlinkHomeDeviceInfoRequest) {
            handleDeviceBindInfo(request, response);
        } else if (request instanceof MtopAlinkHomeDeviceRoomChangeRequest) {
            handleRoomChange(request, response);
        } else if (request instanceof MtopAlinkAppCoreDeviceGetdetailRequest) {
            handleDeviceDetail(request, response);
        }

    }

    private void handleDeviceDetail(IMTopRequest request, MTopResponse response) {
        // Computed once so the parse guard and the event flag agree; a null response counts as
        // failure.
        boolean success = response != null && response.isSuccess();
        DeviceDetail deviceDetail = null;
        if (success && response.data.data != null) {
            String jsonString = response.data.data.toString();
            try {
                // On a parse exception deviceDetail stays null while requestSuccess remains true,
                // so subscribers have to check both fields.
                deviceDetail = JSON.parseObject(jsonString, DeviceDetail.class);
            } catch (Exception e) {
                ALog.e("DeviceGuidancePageListener", "processDeviceDetailAPI: ", e);
            }
        }

        DeviceDetailEvent event = new DeviceDetailEvent();
        event.deviceDetail = deviceDetail;
        event.requestSuccess = success;
        // Filled on success as well as failure, because errorMessage does not look at the success
        // flag.
        event.tips = errorMessage(response);
        // Only the exact string "true" in the request context sets the flag: reqContext "true"
        // gives true, while "TRUE", "false" or null give false.
        event.onlyGetDeviceDetail = response != null && response.reqContext != null && response.reqContext.equals("true");
        AlinkApplication.postEvent(pageId, event);
    }

    private void handleDeviceBindInfo(IMTopRequest request, MTopResponse response) {
        DeviceBindDetail detail = null;
        if (response != null && response.isSuccess() && response.data.data != null) {
            String jsonString = response.data.data.toString();
            try {
                detail = JSON.parseObject(jsonString, DeviceBindDetail.class);
            } catch (Exception e) {
                ALog.e("DeviceGuidancePageListener", "processDeviceBindInfoAPI: ", e);
            }
        }

        DeviceBindInfoEvent event = new DeviceBindInfoEvent();
        event.detail = detail;
        event.requestSuccess = response != null && response.isSuccess();
        event.msg = errorMessage(response);
        AlinkApplication.postEvent(pageId, event);
    }

    /**
     * The payload may already be a JSONArray or text; toJsonArray handles both, then the array is
     * serialized again so it can be bound to UserMemberData.
     */
    private void handleUserMemberList(IMTopRequest request, MTopResponse response) {
        List<UserMemberData> list = null;
        if (response != null && response.isSuccess()) {
            JSONArray array = toJsonArray(response.data.data);
            if (array != null) {
                try {
                    list = JSON.parseArray(array.toString(), UserMemberData.class);
                } catch (Exception e) {
                    ALog.e("DeviceGuidancePageListener", "processUserListAPI: ", e);
                }
            }
        }

        UserMemberInfoEvent event = new UserMemberInfoEvent();
        event.memberList = list;
        event.requestSuccess = response != null && response.isSuccess();

        event.msg = errorMessage(response);
        AlinkApplication.postEvent(pageId, event);
    }

    private void handleRoomList(IMTopRequest request, MTopResponse response) {
        List<RoomViewData> list = null;
        if (response != null && response.isSuccess() && response.data.data != null) {
            String jsonString = response.data.data.toString();

            // An empty payload string skips parsing, so the event carries a null list with
            // requestSuccess true.
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    list = JSON.parseArray(jsonString, RoomViewData.class);
                } catch (Exception e) {
                    ALog.e("DeviceGuidancePageListener", "processRoomListAPI: ", e);
                }
            }
        }

        RoomListChangeEvent event = new RoomListChangeEvent();
        event.roomList = list;
        event.requestSuccess = response != null && response.isSuccess();
        event.msg = errorMessage(response);
        AlinkApplication.postEvent(pageId, event);
    }

    /**
     * Room change carries no parsed payload; subscribers get only the outcome and a message.
     */
    private void handleRoomChange(IMTopRequest request, MTopResponse response) {
        boolean success = response != null && response.isSuccess();

        DeviceBindRoomChangeEvent event = new DeviceBindRoomChangeEvent();
        event.isSuccess = success;
        event.tips = errorMessage(response);
        AlinkApplication.postEvent(pageId, event);
    }

    /**
     * Prefers description, then msg, then a fixed fallback text. For example, an empty description
     * with msg "timeout" gives "timeout". A null response or null data also gives the fallback.
     */
    private String errorMessage(MTopResponse response) {
        String message = "未知错误";
        if (response != null && response.data != null) {
            if (!TextUtils.isEmpty(response.data.description)) {
                message = response.data.description;
            } else if (!TextUtils.isEmpty(response.data.msg)) {
                message = response.data.msg;
            }
        }
        return message;
    }

    /**
     * Returns a JSONArray instance unchanged; any other object is parsed from its toString(). Null
     * input, empty text, or text that fastjson cannot parse as an array yields null after logging.
     */
    private JSONArray toJsonArray(Object data) {
        if (data != null) {
            if (data instanceof JSONArray) {
                return (JSONArray) data;
            }
            String jsonString = data.toString();
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    return JSON.parseArray(jsonString);
                } catch (Exception e) {
                    ALog.e("DeviceGuidancePageListener", "getJSONArray ", e);
                }
            }
        }
        return null;
    }

}
