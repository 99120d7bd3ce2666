/*
 * Builds and sends IP camera commands and queries for one device, named by its uuid, over two
 * request channels. The ALink methods put an action name into an ALinkRequest or one of its simple
 * variants, usually tag it with the IPCameraBizService service, and hand it to a new ALinkBusiness
 * built around the caller's listener. The MTop methods gather attribute values and a list of
 * attribute names in a SimpleALinkMtopRequest, copy its params into a device set-status or
 * get-status request, and send that through a new MTopBusiness. The class keeps no state, so calls
 * are independent and can come in any order, and each listener goes only to the business object of
 * its own call.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.ipc.bean.SimpleALinkMtopRequest;
import com.aliyun.alink.page.ipc.bean.SimpleALinkRequest;
import com.aliyun.alink.page.ipc.bean.SimpleBusinessRequest;
import com.aliyun.alink.page.ipc.bean.TurnEnum;
import com.aliyun.alink.page.ipc.bean.VideoQuality;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceGetStatusRequest;
import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class IpcCameraRequests {
    /**
     * Sends the startPushStreaming action for the device. The returned false is a constant and
     * does not reflect how the request went.
     */
    public static boolean startPushStreaming(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleALinkRequest request = new SimpleALinkRequest("startPushStreaming", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        business.request(request);
        return false;
    }

    /**
     * Follows the same pattern as startPushStreaming, with requestWLANToken as the action name,
     * and returns false in every case.
     */
    public static boolean requestWLANToken(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleALinkRequest request = new SimpleALinkRequest("requestWLANToken", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        business.request(request);
        return false;
    }

    /**
     * Stop counterpart of startPushStreaming, built the same way and also returning false.
     */
    public static boolean stopPushStreaming(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleALinkRequest request = new SimpleALinkRequest("stopPushStreaming", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        business.request(request);
        return false;
    }

    /**
     * Maps a direction to one pan or tilt attribute and value, or for Stop writes "3" to both
     * axes, then sends the result as a set-status request. A null direction throws
     * NullPointerException at the switch. Trace: Left gives Status_Pan_Control=1, Right gives
     * Pan=2, Up gives Status_Tilt_Control=2 and Down gives Tilt=1.
     */
    public static boolean turn(String uuid, TurnEnum direction, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness(listener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        // These starting values are used only for an enum constant the switch does not list. Stop
        // also reaches default but takes its own branch below.
        String attr = "Status_Tilt_Control";
        String value = "3";
        switch(direction) {
        case Left:
            attr = "Status_Pan_Control";
            value = "1";
            break;
        case Right:
            attr = "Status_Pan_Control";
            value = "2";
            break;
        case Up:
            attr = "Status_Tilt_Control";
            value = "2";
            break;
        case Down:
            attr = "Status_Tilt_Control";
            value = "1";
            break;
        default:
            break;
        }

        // The names sent in attrSet match the keys given to addKVParam, so each branch adds the
        // same names to both.
        ArrayList<String> attrs = new ArrayList<>();
        if(direction == TurnEnum.Stop) {
            // stopping halts both the pan and the tilt axis
            attrs.add("Status_Pan_Control");
            attrs.add("Status_Tilt_Control");
            request.addAttrSet(attrs);
            request.addKVParam("Status_Pan_Control", "3");
            request.addKVParam("Status_Tilt_Control", "3");
        } else {
            attrs.add(attr);
            request.addAttrSet(attrs);
            request.addKVParam(attr, value);
        }

        // getParams carries both the key-value pairs and the attrSet list into the set-status
        // request. The second argument of request is null here, as in every MTop call in this
        // class.
        MtopAlinkAppCoreDeviceSetStatusRequest setStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        setStatusRequest.setUuid(uuid);
        setStatusRequest.setSetParams(request.getParams());
        business.request(setStatusRequest, null);
        return true;
    }

    /**
     * Sends quality.toString() as the Video_Quality value, so the device receives whatever text
     * that constant's toString returns. A null quality throws before anything is sent.
     */
    public static boolean videoQuality(String uuid, VideoQuality quality, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness(listener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        request.addKVParam("Video_Quality", quality.toString());
        ArrayList<String> attrs = new ArrayList<>();
        attrs.add("Video_Quality");
        request.addAttrSet(attrs);
        MtopAlinkAppCoreDeviceSetStatusRequest setStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        setStatusRequest.setUuid(uuid);
        setStatusRequest.setSetParams(request.getParams());
        business.request(setStatusRequest, null);
        return true;
    }

    /**
     * Reboot is a single write of "1" to System_Control through the same set-status path that turn
     * uses.
     */
    public static boolean reboot(String uuid, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness(listener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        request.addKVParam("System_Control", "1");
        ArrayList<String> attrs = new ArrayList<>();
        attrs.add("System_Control");
        request.addAttrSet(attrs);
        MtopAlinkAppCoreDeviceSetStatusRequest setStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        setStatusRequest.setUuid(uuid);
        setStatusRequest.setSetParams(request.getParams());
        business.request(setStatusRequest, null);
        return true;
    }

    /**
     * Uses SimpleBusinessRequest rather than SimpleALinkRequest, still tagged with
     * IPCameraBizService, and always returns true.
     */
    public static boolean requestCameraRestart(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("requestCameraRestart", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        business.request(request);
        return true;
    }

    /**
     * Builds the getDeviceStatus params by hand as a raw map with uuid and attrSet, where attrSet
     * is the seven-name list below, passed as a list object.
     */
    public static boolean getDeviceStatus(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        HashMap params = new HashMap();
        params.put("uuid", uuid);
        ArrayList attrs = new ArrayList();
        attrs.add("IPC_Close");
        attrs.add("OnOff_MotionDetect");
        attrs.add("Pic_Revert");
        attrs.add("Video_Quality");
        attrs.add("onlineState");
        attrs.add("Wifi_Info");
        attrs.add("Record_Time");
        params.put("attrSet", attrs);
        request.setParams(params);
        business.request(request);
        return true;
    }

    /**
     * MTop overload of the status query. It asks for the same seven attributes, but attrSet goes
     * out as JSON text such as ["IPC_Close","OnOff_MotionDetect",...] produced by
     * JSON.toJSONString, so the two lists need to change together.
     */
    public static boolean getDeviceStatus(String uuid, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness(listener);
        MtopAlinkAppCoreDeviceGetStatusRequest request = new MtopAlinkAppCoreDeviceGetStatusRequest();
        request.setUuid(uuid);
        ArrayList attrs = new ArrayList();
        attrs.add("IPC_Close");
        attrs.add("OnOff_MotionDetect");
        attrs.add("Pic_Revert");
        attrs.add("Video_Quality");
        attrs.add("onlineState");
        attrs.add("Wifi_Info");
        attrs.add("Record_Time");
        request.setAttrSet(JSON.toJSONString(attrs));
        business.request(request, null);
        return true;
    }

    /**
     * Writes Pic_Revert as "3" when reverted is true and "0" when it is false.
     */
    public static boolean picRevert(String uuid, boolean reverted, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness(listener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        request.addKVParam("Pic_Revert", reverted?"3":"0");
        ArrayList<String> attrs = new ArrayList<>();
        attrs.add("Pic_Revert");
        request.addAttrSet(attrs);
        MtopAlinkAppCoreDeviceSetStatusRequest setStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        setStatusRequest.setUuid(uuid);
        setStatusRequest.setSetParams(request.getParams());
        business.request(setStatusRequest, null);
        return true;
    }

    /**
     * Writes IPC_Close as "2" when on is true and "1" when it is false.
     */
    public static boolean ipcSwitch(String uuid, boolean on, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness(listener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        request.addKVParam("IPC_Close", on?"2":"1");
        ArrayList<String> attrs = new ArrayList<>();
        attrs.add("IPC_Close");
        request.addAttrSet(attrs);
        MtopAlinkAppCoreDeviceSetStatusRequest setStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        setStatusRequest.setUuid(uuid);
        setStatusRequest.setSetParams(request.getParams());
        business.request(setStatusRequest, null);
        return true;
    }

    /**
     * Posts to msgcenter/postUserPushConfig with the flag inverted: enabled true sends
     * push_disable "0", and false sends "1".
     */
    public static void changeUserPushConfig(String uuid, boolean enabled, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        ALinkRequest request = new ALinkRequest("msgcenter/postUserPushConfig");
        HashMap params = new HashMap();
        params.put("uuid", uuid);
        params.put("push_disable", enabled?"0":"1");
        request.setParams(params);
        business.request(request);
    }

    /**
     * The listener is attached with setListener after a no-argument MTopBusiness is built.
     * OnOff_MotionDetect takes a nested map rather than a string: onOff is "1" or "0" from the
     * flag, while level "3" and intervalSecond "4" are sent on every call, so a caller cannot
     * choose other values for them.
     */
    public static void changeMotionDetectConfig(String uuid, boolean enabled, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness();
        business.setListener(listener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        HashMap config = new HashMap();
        config.put("onOff", enabled?"1":"0");
        config.put("level", "3");
        config.put("intervalSecond", "4");
        request.addKVParam("OnOff_MotionDetect", config);
        ArrayList<String> attrs = new ArrayList<>();
        attrs.add("OnOff_MotionDetect");
        request.addAttrSet(attrs);
        MtopAlinkAppCoreDeviceSetStatusRequest setStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        setStatusRequest.setUuid(uuid);
        setStatusRequest.setSetParams(request.getParams());
        business.request(setStatusRequest, null);
    }

    /**
     * Record_Time takes a nested map holding the caller's enable and time strings and the repeat
     * int array, all put in unchanged. No field is checked here, so a null or malformed value is
     * passed along as given.
     */
    public static void changeRecordTimeConfig(String uuid, String enable, String time, int[] repeat, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness();
        business.setListener(listener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        HashMap config = new HashMap();
        config.put("enable", enable);
        config.put("time", time);
        config.put("repeat", repeat);
        request.addKVParam("Record_Time", config);
        ArrayList<String> attrs = new ArrayList<>();
        attrs.add("Record_Time");
        request.addAttrSet(attrs);
        MtopAlinkAppCoreDeviceSetStatusRequest setStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        setStatusRequest.setUuid(uuid);
        setStatusRequest.setSetParams(request.getParams());
        business.request(setStatusRequest, null);
    }

    /**
     * ALink query for only Record_Time and OnOff_MotionDetect, the two settings written by
     * changeRecordTimeConfig and changeMotionDetectConfig. Its params are shaped as in
     * getDeviceStatus.
     */
    public static boolean getGPConfig(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        HashMap params = new HashMap();
        params.put("uuid", uuid);
        ArrayList attrs = new ArrayList();
        attrs.add("Record_Time");
        attrs.add("OnOff_MotionDetect");
        params.put("attrSet", attrs);
        request.setParams(params);
        business.request(request);
        return true;
    }

    /**
     * MTop overload of getGPConfig. The two names go out as JSON text, as in the MTop
     * getDeviceStatus.
     */
    public static boolean getGPConfig(String uuid, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness(listener);
        MtopAlinkAppCoreDeviceGetStatusRequest request = new MtopAlinkAppCoreDeviceGetStatusRequest();
        request.setUuid(uuid);
        ArrayList attrs = new ArrayList();
        attrs.add("Record_Time");
        attrs.add("OnOff_MotionDetect");
        request.setAttrSet(JSON.toJSONString(attrs));
        business.request(request, null);
        return true;
    }

    /**
     * Sends msgcenter/getUserPushConfig with no service param, unlike the IPCameraBizService
     * actions.
     */
    public static void getUserPushConfig(String uuid, ALinkBusiness.IListener listener) {
        (new ALinkBusiness(listener)).request(new SimpleALinkRequest("msgcenter/getUserPushConfig", uuid));
    }

    /**
     * Paged query in which start and size are sent as strings. next_marker is added only when
     * TextUtils.isEmpty is false, so a null or "" marker leaves the key out entirely.
     */
    public static void fetchWarningPictures(String uuid, String start, String size, String nextMarker, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("fetchWarningPictures", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        request.addKVParam("start", start);
        request.addKVParam("size", size);
        if(!TextUtils.isEmpty(nextMarker)) {
            request.addKVParam("next_marker", nextMarker);
        }

        business.request(request);
    }

    public static void deleteWarningPictures(String uuid, ArrayList<String> picIds, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("deleteWarningPictures", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        request.addKVParam("picIds", picIds);
        business.request(request);
    }

    /**
     * Paged like fetchWarningPictures, except that next_marker is always put in, so a null or
     * empty marker is sent under that key rather than left out.
     */
    public static void fetchVideoRecords(String uuid, String start, String size, String nextMarker, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("fetchVideoRecords", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        request.addKVParam("start", start);
        request.addKVParam("size", size);
        request.addKVParam("next_marker", nextMarker);
        business.request(request);
    }

    /**
     * Sends startPushVideoStreaming over ALink with startTime and endTime as key-value params,
     * using only the ALink listener argument.
     */
    public static void startPushVideoStreaming(String uuid, String startTime, String endTime, String streamName, ALinkBusiness.IListener listener, MTopBusiness.IListener mtopListener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("startPushVideoStreaming", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        request.addKVParam("startTime", startTime);
        request.addKVParam("endTime", endTime);
        business.request(request);
    }

    /**
     * MTop form of playback streaming. Start_PushStreaming is a nested map in which bitrate,
     * forward_seconds, token and isVideo are fixed, url is a fixed relay prefix with streamName
     * appended, and startTime and endTime are the caller's strings.
     */
    public static void startPushVideoStreaming1(String uuid, String startTime, String endTime, String streamName, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness(listener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        HashMap config = new HashMap();
        config.put("bitrate", "1");
        config.put("forward_seconds", "0");
        config.put("token", "1234567890");
        config.put("url", "rtsp://stream-relay.example:8002/" + streamName);
        config.put("isVideo", "1");
        config.put("startTime", startTime);
        config.put("endTime", endTime);
        request.addKVParam("Start_PushStreaming", config);
        ArrayList<String> attrs = new ArrayList<>();
        attrs.add("Start_PushStreaming");
        request.addAttrSet(attrs);
        MtopAlinkAppCoreDeviceSetStatusRequest setStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        setStatusRequest.setUuid(uuid);
        setStatusRequest.setSetParams(request.getParams());
        business.request(setStatusRequest, null);
    }

    /**
     * Writes Playback_Starttime through the set-status path as a nested map that holds only time.
     */
    public static void seekVideoStreamingTime1(String uuid, String time, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness(listener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        HashMap config = new HashMap();
        config.put("time", time);
        request.addKVParam("Playback_Starttime", config);
        ArrayList<String> attrs = new ArrayList<>();
        attrs.add("Playback_Starttime");
        request.addAttrSet(attrs);
        MtopAlinkAppCoreDeviceSetStatusRequest setStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        setStatusRequest.setUuid(uuid);
        setStatusRequest.setSetParams(request.getParams());
        business.request(setStatusRequest, null);
    }

    /**
     * ALink form of the seek, sending time as a key-value param under the seekVideoStreamingTime
     * action.
     */
    public static void seekVideoStreamingTime(String uuid, String time, ALinkBusiness.IListener listener, MTopBusiness.IListener mtopListener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("seekVideoStreamingTime", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        request.addKVParam("time", time);
        business.request(request);
    }

    /**
     * Logs under the IPCLog tag, then sends the requestVideoRecordList action with the session
     * string.
     */
    public static void fetchTFVideoRecords(String uuid, String session, ALinkBusiness.IListener listener, MTopBusiness.IListener mtopListener) {
        LogUtil.i("IPCLog", "fetchTFVideoRecords");
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("requestVideoRecordList", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        request.addKVParam("session", session);
        business.request(request);
    }

    /**
     * MTop record-list request. Request_Record is a nested map holding a time window that ends
     * now, the session, order "1" and pageSize "20".
     */
    public static void fetchTFVideoRecords1(String uuid, String session, MTopBusiness.IListener listener) {
        MTopBusiness business = new MTopBusiness(listener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        HashMap config = new HashMap();
        // Both bounds are formatted as year-month-day hour:minute:second on a 24-hour clock, in
        // the device's default time zone. The locale affects only the text, not the zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The clock is read for end first and read again for start, so the window is equal to or
        // slightly shorter than 259200000 ms (3 × 86400000).
        String end = format.format(Long.valueOf(System.currentTimeMillis()));
        // records of the last three days
        config.put("start", format.format(Long.valueOf(System.currentTimeMillis() - 259200000L)));
        config.put("end", end);
        config.put("session", session);
        config.put("order", "1");
        config.put("pageSize", "20");
        request.addKVParam("Request_Record", config);
        ArrayList<String> attrs = new ArrayList<>();
        attrs.add("Request_Record");
        request.addAttrSet(attrs);
        MtopAlinkAppCoreDeviceSetStatusRequest setStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        setStatusRequest.setUuid(uuid);
        setStatusRequest.setSetParams(request.getParams());
        business.request(setStatusRequest, null);
    }

    /**
     * Sends the caller's videoIds list unchanged as one key-value param. No check is made, so an
     * empty list is still sent.
     */
    public static void deleteWarningVideos(String uuid, ArrayList<String> videoIds, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("deleteWarningVideos", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        request.addKVParam("videoIds", videoIds);
        business.request(request);
    }

    /**
     * Passes the hash and url straight through as key-value params of requestDownLoadVideo.
     */
    public static void requestDownLoadVideo(String uuid, String hash, String url, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("requestDownLoadVideo", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        request.addKVParam("hash", hash);
        request.addKVParam("url", url);
        business.request(request);
    }

    /**
     * The method name differs from the action it sends, which is isIPCDeviceActived. The request
     * carries only uuid and service.
     */
    public static void getDeviceActived(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("isIPCDeviceActived", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        business.request(request);
    }

    /**
     * Sends startVoiceDialogue with no params beyond uuid and service.
     */
    public static void startVoiceDialogue(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("startVoiceDialogue", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        business.request(request);
    }

    /**
     * getDeviceProperty takes an items list, here with a single entry, so params have the shape
     * {items:[{uuid, attrSet:[IPCAppPushMessageIntervalSecond]}]}.
     */
    public static void getAlarmMessageInterval(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        ALinkRequest request = new ALinkRequest("getDeviceProperty");
        HashMap params = new HashMap();
        ArrayList items = new ArrayList();
        HashMap item = new HashMap();
        item.put("uuid", uuid);
        ArrayList attrs = new ArrayList();
        attrs.add("IPCAppPushMessageIntervalSecond");
        item.put("attrSet", attrs);
        items.add(item);
        params.put("items", items);
        request.setParams(params);
        business.request(request);
    }

    /**
     * Mirror of getAlarmMessageInterval for setDeviceProperty, with the value nested two levels
     * down: {items:[{uuid, properties:{IPCAppPushMessageIntervalSecond:{value:interval}}}]}. The
     * interval is sent as the caller's string with no range check.
     */
    public static void setAlarmMessageInterval(String uuid, String interval, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        ALinkRequest request = new ALinkRequest("setDeviceProperty");
        HashMap params = new HashMap();
        ArrayList items = new ArrayList();
        HashMap item = new HashMap();
        HashMap properties = new HashMap();
        HashMap intervalProperty = new HashMap();
        intervalProperty.put("value", interval);
        properties.put("IPCAppPushMessageIntervalSecond", intervalProperty);
        item.put("properties", properties);
        item.put("uuid", uuid);
        items.add(item);
        params.put("items", items);
        request.setParams(params);
        business.request(request);
    }

    /**
     * Sends checkUpdate with only uuid and service.
     */
    public static void checkUpdate(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("checkUpdate", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        business.request(request);
    }

    /**
     * The method name and the action differ: it sends requestNotifyMessage.
     */
    public static void checkNotifyMessage(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        SimpleBusinessRequest request = new SimpleBusinessRequest("requestNotifyMessage", uuid);
        request.addRequestParam("service", "IPCameraBizService");
        business.request(request);
    }
}
