/*
 * Builds and sends the requests a camera client issues to one device, named by uuid: live and
 * recorded video, pan and tilt, image and power settings, motion and record-time settings, alarm
 * pictures and videos, push settings, update and message checks. Each method creates its own
 * request and an MTopBusiness or ALinkBusiness bound to the caller's listener, sends it once, and
 * returns without inspecting any reply, so results reach the caller only through that listener.
 * Most property changes take the same path: attribute names go into an attrSet list and values
 * into key/value params on a SimpleALinkMtopRequest, and its params then become the set-params of
 * a device set-status request. Reads do the reverse with a get-status request or an ALink
 * getDeviceStatus call that names the attributes wanted.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.bean.SimpleALinkMtopRequest;
import com.aliyun.alink.page.ipc.bean.SimpleALinkRequest;
import com.aliyun.alink.page.ipc.bean.TurnEnum;
import com.aliyun.alink.page.ipc.bean.VideoQuality;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcActiveCheckRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcCameraRestartRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcCheckupdateRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcLivevideoStartRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcMessageNotifyRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcPicDeleteRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcPicsFetchRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcVideoDeleteRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcVideoDownloadRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcVideoSeekRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcVideoStartRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcVideorecordListRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcVideosFetchRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcVoiceStartRequest;
import com.aliyun.alink.page.ipc.mtop.MtopAlinkIpcWlantokenGetRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceGetStatusRequest;
import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

/**
 * The class has no fields. Each call builds fresh request and business objects, so calls share no
 * state and can be made in any order.
 */
public class IpcDeviceCommands {

    /**
     * 开始预览
     *
     * @param uuid           设备uuid
     * @return 是否成功
     */
    public static boolean startPushStreaming(String uuid,
                                             MTopBusiness.IListener mtopListener
    ) {
        // Sends the dedicated live-video start request. The returned false is fixed and does not
        // depend on the reply, which arrives only through mtopListener.
        MtopAlinkIpcLivevideoStartRequest request = new MtopAlinkIpcLivevideoStartRequest();
        request.setUuid(uuid);
        MTopBusiness mTopBusiness = new MTopBusiness(mtopListener);
        mTopBusiness.request(request, null);
        return false;
    }


    /**
     * 获取WLAN token
     */
    public static boolean requestWLANToken(String uuid,
                                           MTopBusiness.IListener mtopListener) {
        // Any token comes back only in the listener callback. As with startPushStreaming, the
        // return value is a constant.
        MtopAlinkIpcWlantokenGetRequest mtopAlinkIpcWlantokenGetRequest = new MtopAlinkIpcWlantokenGetRequest();
        mtopAlinkIpcWlantokenGetRequest.setUuid(uuid);
        MTopBusiness mTopBusiness = new MTopBusiness(mtopListener);
        mTopBusiness.request(mtopAlinkIpcWlantokenGetRequest, null);

        return false;
    }

    /**
     * 设置云台的方向
     */
    public static boolean turn(final String uuid,
                               TurnEnum turnEnum,
                               MTopBusiness.IListener mtopListener) {
        // Pan and tilt moves are sent as device attributes. Up and Down drive Status_Tilt_Control,
        // Left and Right drive Status_Pan_Control, and each move uses the value "1" or "2".
        MTopBusiness mTopBusiness = new MTopBusiness(mtopListener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        // These starting values survive only for Stop, and the Stop branch below does not read
        // them, so every real move gets its values from a case.
        String orientation = "Status_Tilt_Control";
        String action = "3";
        // Switching on a null turnEnum throws NullPointerException before any request is built.
        // For example, Right leaves orientation as Status_Pan_Control with action "2".
        switch (turnEnum) {
            case Up:
                orientation = "Status_Tilt_Control";
                action = "2";
                break;
            case Down:
                orientation = "Status_Tilt_Control";
                action = "1";
                break;
            case Left:
                orientation = "Status_Pan_Control";
                action = "1";
                break;
            case Right:
                orientation = "Status_Pan_Control";
                action = "2";
                break;
            case Stop:
                break;
        }
        ArrayList<String> list = new ArrayList<>();
        // Stop writes "3" to both axes in one request and lists both attributes in attrSet, so pan
        // and tilt are halted together.
        if (turnEnum == TurnEnum.Stop) {
            list.add("Status_Pan_Control");
            list.add("Status_Tilt_Control");
            request.addAttrSet(list);
            request.addKVParam("Status_Pan_Control", "3");
            request.addKVParam("Status_Tilt_Control", "3");
        } else {
            // A move names exactly one attribute, so this request does not touch the other axis.
            list.add(orientation);
            request.addAttrSet(list);
            request.addKVParam(orientation, action);
        }
        // The SimpleALinkMtopRequest only assembles params. This set-status request is what
        // carries them to the device identified by uuid.
        MtopAlinkAppCoreDeviceSetStatusRequest mtopAlinkAppCoreDeviceSetStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        mtopAlinkAppCoreDeviceSetStatusRequest.setUuid(uuid);
        mtopAlinkAppCoreDeviceSetStatusRequest.setSetParams(request.getParams());
        mTopBusiness.request(mtopAlinkAppCoreDeviceSetStatusRequest, null);
        return true;
    }

    /**
     * 视频显示质量
     */
    public static boolean videoQuality(final String uuid,
                                       VideoQuality videoQuality,
                                       MTopBusiness.IListener mtopListener) {
        MTopBusiness mTopBusiness = new MTopBusiness(mtopListener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        // The device receives VideoQuality.toString(), the enum constant's string form. A null
        // videoQuality throws NullPointerException here.
        request.addKVParam("Video_Quality", videoQuality.toString());
        ArrayList<String> list = new ArrayList<>();
        list.add("Video_Quality");
        request.addAttrSet(list);
        MtopAlinkAppCoreDeviceSetStatusRequest mtopAlinkAppCoreDeviceSetStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        mtopAlinkAppCoreDeviceSetStatusRequest.setUuid(uuid);
        mtopAlinkAppCoreDeviceSetStatusRequest.setSetParams(request.getParams());
        mTopBusiness.request(mtopAlinkAppCoreDeviceSetStatusRequest, null);
        return true;
    }

    /**
     * 重启摄像头
     */
    public static boolean reboot(final String uuid,
                                 MTopBusiness.IListener mtopListener) {
        MTopBusiness mTopBusiness = new MTopBusiness(mtopListener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        // Reboot is expressed as writing "1" to System_Control through set-status.
        // requestCameraRestart instead uses a dedicated restart request.
        request.addKVParam("System_Control", "1");
        ArrayList<String> list = new ArrayList<>();
        list.add("System_Control");
        request.addAttrSet(list);
        MtopAlinkAppCoreDeviceSetStatusRequest mtopAlinkAppCoreDeviceSetStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        mtopAlinkAppCoreDeviceSetStatusRequest.setUuid(uuid);
        mtopAlinkAppCoreDeviceSetStatusRequest.setSetParams(request.getParams());
        mTopBusiness.request(mtopAlinkAppCoreDeviceSetStatusRequest, null);
        return true;
    }

    /**
     * 重启摄像头
     */
    public static boolean requestCameraRestart(String uuid, MTopBusiness.IListener listener) {

        // Uses the dedicated camera restart request rather than the System_Control attribute that
        // reboot writes.
        MtopAlinkIpcCameraRestartRequest request = new MtopAlinkIpcCameraRestartRequest();
        request.setUuid(uuid);
        MTopBusiness mTopBusiness = new MTopBusiness(listener);
        mTopBusiness.request(request, null);

        return true;
    }

    /**
     * 获取设备状态
     */
    public static boolean getDeviceStatus(final String uuid, ALinkBusiness.IListener iListener) {
        // ALink variant. It sends the method name getDeviceStatus with a params map holding uuid
        // and a Java list as attrSet. The seven attribute names are the same as in the MTop
        // overload below.
        ALinkBusiness business = new ALinkBusiness(iListener);
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);

        ArrayList<String> list = new ArrayList<>();
        list.add("IPC_Close");
        list.add("OnOff_MotionDetect");
        list.add("Pic_Revert");
        list.add("Video_Quality");
        list.add("onlineState");
        list.add("Wifi_Info");
        list.add("Record_Time");

        map.put("attrSet", list);

        request.setParams(map);

        business.request(request);
        return true;
    }


    /**
     * 获取设备状态
     */
    public static boolean getDeviceStatus(String uuid, MTopBusiness.IListener mtopListener) {
        // MTop variant. It asks for the same attributes, but fastjson first turns the list into a
        // JSON array string such as ["IPC_Close",...], because setAttrSet takes a string here.
        MTopBusiness mTopBusiness = new MTopBusiness(mtopListener);
        MtopAlinkAppCoreDeviceGetStatusRequest request = new MtopAlinkAppCoreDeviceGetStatusRequest();
        request.setUuid(uuid);
        ArrayList<String> list = new ArrayList<>();
        list.add("IPC_Close");
        list.add("OnOff_MotionDetect");
        list.add("Pic_Revert");
        list.add("Video_Quality");
        list.add("onlineState");
        list.add("Wifi_Info");
        list.add("Record_Time");

        request.setAttrSet(JSON.toJSONString(list));
        mTopBusiness.request(request, null);
        return true;
    }


    /**
     * 图片翻转
     */
    public static boolean picRevert(final String uuid,
                                    boolean target,
                                    MTopBusiness.IListener mtopListener) {
        MTopBusiness mTopBusiness = new MTopBusiness(mtopListener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        // true maps to "3" and false to "0"; these are the only two values sent.
        request.addKVParam("Pic_Revert", target ? "3" : "0");
        ArrayList<String> list = new ArrayList<>();
        list.add("Pic_Revert");
        request.addAttrSet(list);
        MtopAlinkAppCoreDeviceSetStatusRequest mtopAlinkAppCoreDeviceSetStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        mtopAlinkAppCoreDeviceSetStatusRequest.setUuid(uuid);
        mtopAlinkAppCoreDeviceSetStatusRequest.setSetParams(request.getParams());
        mTopBusiness.request(mtopAlinkAppCoreDeviceSetStatusRequest, null);
        return true;
    }

    /**
     * 摄像头开关
     *
     * @param target       向开/关的方向切换
     */
    public static boolean ipcSwitch(final String uuid,
                                    boolean target,
                                    MTopBusiness.IListener mtopListener) {
        MTopBusiness mTopBusiness = new MTopBusiness(mtopListener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        // A target of true writes "2" to IPC_Close, and false writes "1".
        request.addKVParam("IPC_Close", target ? "2" : "1");
        ArrayList<String> list = new ArrayList<>();
        list.add("IPC_Close");
        request.addAttrSet(list);
        MtopAlinkAppCoreDeviceSetStatusRequest mtopAlinkAppCoreDeviceSetStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        mtopAlinkAppCoreDeviceSetStatusRequest.setUuid(uuid);
        mtopAlinkAppCoreDeviceSetStatusRequest.setSetParams(request.getParams());
        mTopBusiness.request(mtopAlinkAppCoreDeviceSetStatusRequest, null);
        return true;
    }


    /**
     * 修改推送开关
     */
    public static void changeUserPushConfig(String uuid, boolean push,
                                            ALinkBusiness.IListener alinkListener) {
        ALinkBusiness alinkBusiness = new ALinkBusiness(alinkListener);
        ALinkRequest alinkRequest = new ALinkRequest("msgcenter/postUserPushConfig");

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uuid", uuid);
        // push_disable is the inverse of push: push true sends "0", and false sends "1".
        paramsMap.put("push_disable", push ? "0" : "1");

        alinkRequest.setParams(paramsMap);
        alinkBusiness.request(alinkRequest);
    }

    /**
     * 修改告警设置
     *
     * @param detect             是否允许检测
     */
    public static void changeMotionDetectConfig(final String uuid, boolean detect,
                                                MTopBusiness.IListener mtopRequestListner) {
        MTopBusiness mTopBusiness = new MTopBusiness();

        // The listener is attached before request is called, so it is in place when the reply
        // comes back.
        mTopBusiness.setListener(mtopRequestListner);

        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        // OnOff_MotionDetect takes a nested map rather than a single string. onOff follows detect,
        // while level "3" and intervalSecond "4" are fixed, so every call resends those two
        // values.
        HashMap<String, String> KVparam = new HashMap<>();
        KVparam.put("onOff", detect ? "1" : "0");
        KVparam.put("level", "3");
        KVparam.put("intervalSecond", "4");
        request.addKVParam("OnOff_MotionDetect", KVparam);
        ArrayList<String> list = new ArrayList<>();
        list.add("OnOff_MotionDetect");
        request.addAttrSet(list);
        MtopAlinkAppCoreDeviceSetStatusRequest mtopAlinkAppCoreDeviceSetStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        mtopAlinkAppCoreDeviceSetStatusRequest.setUuid(uuid);
        mtopAlinkAppCoreDeviceSetStatusRequest.setSetParams(request.getParams());
        mTopBusiness.request(mtopAlinkAppCoreDeviceSetStatusRequest, null);

    }


    /**
     * 修改回看时间配置
     *
     * @param uuid               唯一标志
     * @param enable             使能
     * @param time               时间
     * @param repeat             重复日期
     */
    public static void changeRecordTimeConfig(final String uuid,
                                              String enable,
                                              String time,
                                              int[] repeat,
                                              MTopBusiness.IListener mtopRequestListner) {
        MTopBusiness mTopBusiness = new MTopBusiness();

        mTopBusiness.setListener(mtopRequestListner);

        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        // Record_Time is a nested object of enable, time and repeat, all passed through without
        // checks. repeat is stored as the int array itself in an Object-valued map.
        HashMap<String, Object> KVparam = new HashMap<>();
        KVparam.put("enable", enable);
        KVparam.put("time", time);
        KVparam.put("repeat", repeat);

        request.addKVParam("Record_Time", KVparam);
        ArrayList<String> list = new ArrayList<>();
        list.add("Record_Time");
        request.addAttrSet(list);
        MtopAlinkAppCoreDeviceSetStatusRequest mtopAlinkAppCoreDeviceSetStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        mtopAlinkAppCoreDeviceSetStatusRequest.setUuid(uuid);
        mtopAlinkAppCoreDeviceSetStatusRequest.setSetParams(request.getParams());
        mTopBusiness.request(mtopAlinkAppCoreDeviceSetStatusRequest, null);
    }

    /**
     * 获取回看时间设置
     *
     * @param uuid               唯一标志
     * @param alinkListener      监听
     */
    public static boolean getGPConfig(final String uuid, ALinkBusiness.IListener alinkListener) {
        // Reads only Record_Time and OnOff_MotionDetect, the two attributes written by
        // changeRecordTimeConfig and changeMotionDetectConfig. It uses the same ALink
        // getDeviceStatus call as getDeviceStatus.
        ALinkBusiness business = new ALinkBusiness(alinkListener);
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);

        ArrayList<String> list = new ArrayList<>();
        list.add("Record_Time");
        list.add("OnOff_MotionDetect");

        map.put("attrSet", list);

        request.setParams(map);

        business.request(request);
        return true;
    }

    /**
     * 获取回看时间设置
     *
     * @param uuid               唯一标志
     * @param mtopListener       监听
     */
    public static boolean getGPConfig(String uuid, MTopBusiness.IListener mtopListener) {
        // MTop counterpart of the ALink overload above. The two attribute names are sent as a
        // fastjson array string.
        MTopBusiness mTopBusiness = new MTopBusiness(mtopListener);
        MtopAlinkAppCoreDeviceGetStatusRequest request = new MtopAlinkAppCoreDeviceGetStatusRequest();
        request.setUuid(uuid);
        ArrayList<String> list = new ArrayList<>();
        list.add("Record_Time");
        list.add("OnOff_MotionDetect");

        request.setAttrSet(JSON.toJSONString(list));
        mTopBusiness.request(request, null);
        return true;
    }


    /**
     * 获取用户推送配置
     */
    public static void getUserPushConfig(String uuid,
                                         ALinkBusiness.IListener alinkListener) {
        ALinkBusiness alinkBusiness = new ALinkBusiness(alinkListener);
        // Read side of changeUserPushConfig. SimpleALinkRequest receives the msgcenter method name
        // and uuid directly.
        SimpleALinkRequest alinkRequest = new SimpleALinkRequest("msgcenter/getUserPushConfig", uuid);
        alinkBusiness.request(alinkRequest);
    }

    /**
     * 拉取监控图片
     */
    public static void fetchWarningPictures(String uuid, String start, String size, String nextMarker, MTopBusiness.IListener listener) {
        // Paged fetch of alarm pictures. start and size are strings and are passed through
        // unchanged.
        MtopAlinkIpcPicsFetchRequest request = new MtopAlinkIpcPicsFetchRequest();
        request.setUuid(uuid);
        request.setStart(start);
        request.setSize(size);
        // TextUtils.isEmpty is true for both null and "". A call without a marker therefore leaves
        // next_marker unset, and only a non-empty marker is sent.
        if (!TextUtils.isEmpty(nextMarker)) {
            request.setNext_marker(nextMarker);
        }
        MTopBusiness mTopBusiness = new MTopBusiness(listener);
        mTopBusiness.request(request, null);
    }


    /**
     * 删除告警图片
     */
    public static void deleteWarningPictures(String uuid, ArrayList<String> picIdList, MTopBusiness.IListener listener) {
        try {
            // fastjson sends the id list as one JSON array string, for example ["p1","p2"]. Any
            // exception thrown while building or sending is caught here, so the listener is the
            // only channel for results.
            MtopAlinkIpcPicDeleteRequest request = new MtopAlinkIpcPicDeleteRequest();
            request.setUuid(uuid);
            request.setPicIds(JSON.toJSONString(picIdList));
            MTopBusiness mTopBusiness = new MTopBusiness(listener);
            mTopBusiness.request(request, null);
        } catch (Exception e) {

        }

    }

    /**
     * 拉取监控视频
     */
    public static void fetchVideoRecords(String uuid, String start, String size, String nextMarker, MTopBusiness.IListener listener) {
        // Uses the same paging fields as fetchWarningPictures, except that nextMarker is set as
        // given even when it is null or empty.
        MtopAlinkIpcVideosFetchRequest request = new MtopAlinkIpcVideosFetchRequest();
        request.setUuid(uuid);
        request.setStart(start);
        request.setSize(size);
        request.setNext_marker(nextMarker);
        MTopBusiness mTopBusiness = new MTopBusiness(listener);
        mTopBusiness.request(request, null);
    }

    /**
     * Starts playback of a recorded span through the dedicated video start request. starttime and
     * endtime bound the span, and mTopBusinessListener receives the reply.
     */
    public static void startPushVideoStreaming(String uuid, String starttime, String endtime, String useropaque, MTopBusiness.IListener mTopBusinessListener, MTopBusiness.IListener listener) {
        MtopAlinkIpcVideoStartRequest request = new MtopAlinkIpcVideoStartRequest();
        request.setUuid(uuid);
        request.setStartTime(starttime);
        request.setEndTime(endtime);
        MTopBusiness mTopBusiness = new MTopBusiness(mTopBusinessListener);
        mTopBusiness.request(request, null);
    }


    /**
     * 开始接收视频
     */
    public static void startPushVideoStreaming1(String uuid, String starttime, String endtime, String historystamp, final MTopBusiness.IListener mtopListener) {
        // Attribute-based counterpart of startPushVideoStreaming. Start_PushStreaming takes a
        // nested map, which is written through set-status.
        MTopBusiness mTopBusiness = new MTopBusiness(mtopListener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        HashMap<String, String> KVparam = new HashMap<>();
        // bitrate, forward_seconds, token and isVideo are the same on every call; only the time
        // span and the stream path vary.
        KVparam.put("bitrate", "1");
        KVparam.put("forward_seconds", "0");
        KVparam.put("token", "1234567890");
        // The url is a fixed prefix with historystamp appended as its last path segment, so a
        // historystamp of "abc" ends the url in "/abc".
        KVparam.put("url", "rtsp://stream.example:8002/" + historystamp);
        KVparam.put("isVideo", "1");
        KVparam.put("startTime", starttime);//历史时间戳
        KVparam.put("endTime", endtime);

        request.addKVParam("Start_PushStreaming", KVparam);
        ArrayList<String> list = new ArrayList<>();
        list.add("Start_PushStreaming");

        request.addAttrSet(list);
        MtopAlinkAppCoreDeviceSetStatusRequest mtopAlinkAppCoreDeviceSetStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        mtopAlinkAppCoreDeviceSetStatusRequest.setUuid(uuid);
        mtopAlinkAppCoreDeviceSetStatusRequest.setSetParams(request.getParams());
        mTopBusiness.request(mtopAlinkAppCoreDeviceSetStatusRequest, null);
    }

    /**
     * Seeks playback by writing {time} under Playback_Starttime through set-status.
     * seekVideoStreamingTime does the same job with a dedicated seek request.
     */
    public static void seekVideoStreamingTime1(String uuid, String time, MTopBusiness.IListener mtopListener) {
        MTopBusiness mTopBusiness = new MTopBusiness(mtopListener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        HashMap<String, String> KVparam = new HashMap<>();
        KVparam.put("time", time);

        request.addKVParam("Playback_Starttime", KVparam);
        ArrayList<String> list = new ArrayList<>();
        list.add("Playback_Starttime");

        request.addAttrSet(list);
        MtopAlinkAppCoreDeviceSetStatusRequest mtopAlinkAppCoreDeviceSetStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        mtopAlinkAppCoreDeviceSetStatusRequest.setUuid(uuid);
        mtopAlinkAppCoreDeviceSetStatusRequest.setSetParams(request.getParams());
        mTopBusiness.request(mtopAlinkAppCoreDeviceSetStatusRequest, null);
    }

    /**
     * Dedicated seek request carrying uuid and time. The reply goes to mTopBusinessListener.
     */
    public static void seekVideoStreamingTime(String uuid, String time, MTopBusiness.IListener mTopBusinessListener, MTopBusiness.IListener listener) {
        MtopAlinkIpcVideoSeekRequest request = new MtopAlinkIpcVideoSeekRequest();
        request.setUuid(uuid);
        request.setTime(time);
        MTopBusiness mTopBusiness = new MTopBusiness(mTopBusinessListener);
        mTopBusiness.request(request, null);
    }

    /**
     * Lists video records for the given session through the dedicated videorecord list request.
     */
    public static void fetchTFVideoRecords(String uuid, String SessionID, final MTopBusiness.IListener IListener, MTopBusiness.IListener lis) {
        LogUtil.i("IPCLog", "fetchTFVideoRecords");
        MtopAlinkIpcVideorecordListRequest tfws_alinkipc_videorecord_listGetRequest = new MtopAlinkIpcVideorecordListRequest();
        tfws_alinkipc_videorecord_listGetRequest.setUuid(uuid);
        tfws_alinkipc_videorecord_listGetRequest.setSession(SessionID);
        // The result of this request is passed on to IListener; lis is not used.
        MTopBusiness mTopBusiness = new MTopBusiness(new MTopBusiness.IListener() {
            // onSuccess and onFailed forward the request and response unchanged. A null IListener
            // makes either callback throw NullPointerException.
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                IListener.onSuccess(iMTopRequest, mTopResponse);
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                IListener.onFailed(iMTopRequest, mTopResponse);
            }

            // This wrapper always reports needUISafety as true, whatever the caller's own listener
            // would return.
            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        mTopBusiness.request(tfws_alinkipc_videorecord_listGetRequest, null);
    }

    /**
     * Attribute-based record query. Request_Record carries a time window, the session, an order
     * and a page size through set-status.
     */
    public static void fetchTFVideoRecords1(String uuid, String SessionID, MTopBusiness.IListener IListener) {
        MTopBusiness mTopBusiness = new MTopBusiness(IListener);
        SimpleALinkMtopRequest request = new SimpleALinkMtopRequest(uuid);
        HashMap<String, String> KVparam = new HashMap<>();
        // SimpleDateFormat formats in the default time zone. Locale.CHINA only affects
        // locale-sensitive symbols, and this all-numeric pattern uses none.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String endTime = timeFormat.format(System.currentTimeMillis());
        // The window is three days: 1000*60*60*24*3 = 259,200,000 ms, which still fits in an int.
        // The clock is read once for endTime and again here, so the span can exceed 72 hours by
        // the milliseconds between those two reads.
        String beginTime = timeFormat.format(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 3);
        KVparam.put("start", beginTime);
        KVparam.put("end", endTime);
        KVparam.put("session", SessionID);
        // order "1" and pageSize "20" are fixed on every call, so no other order or page size can
        // be requested here.
        KVparam.put("order", "1");
        KVparam.put("pageSize", "20");

        request.addKVParam("Request_Record", KVparam);
        ArrayList<String> list = new ArrayList<>();
        list.add("Request_Record");

        request.addAttrSet(list);
        MtopAlinkAppCoreDeviceSetStatusRequest mtopAlinkAppCoreDeviceSetStatusRequest = new MtopAlinkAppCoreDeviceSetStatusRequest();
        mtopAlinkAppCoreDeviceSetStatusRequest.setUuid(uuid);
        mtopAlinkAppCoreDeviceSetStatusRequest.setSetParams(request.getParams());
        mTopBusiness.request(mtopAlinkAppCoreDeviceSetStatusRequest, null);
    }

    /**
     * 删除告警视频
     */
    public static void deleteWarningVideos(String uuid, ArrayList<String> videoIdList, MTopBusiness.IListener listener) {
        try {
            // Mirrors deleteWarningPictures: the ids become one fastjson array string in a single
            // request.
            MtopAlinkIpcVideoDeleteRequest request = new MtopAlinkIpcVideoDeleteRequest();
            request.setUuid(uuid);
            request.setVideoIds(JSON.toJSONString(videoIdList));
            MTopBusiness mTopBusiness = new MTopBusiness(listener);
            mTopBusiness.request(request, null);
        } catch (Exception e) {

        }
    }

    /**
     * start is the value passed as the request's uuid, and url is set alongside it.
     */
    public static void requestDownLoadVideo(String start, String end, String url, MTopBusiness.IListener listener) {
        MtopAlinkIpcVideoDownloadRequest request = new MtopAlinkIpcVideoDownloadRequest();
        request.setUuid(start);
        request.setUrl(url);
        MTopBusiness mTopBusiness = new MTopBusiness(listener);
        mTopBusiness.request(request, null);
    }

    /**
     * Checks the device's activation; start is sent as the uuid.
     */
    public static void getDeviceActived(String start, MTopBusiness.IListener listener) {
        MtopAlinkIpcActiveCheckRequest request = new MtopAlinkIpcActiveCheckRequest();
        request.setUuid(start);
        MTopBusiness mTopBusiness = new MTopBusiness(listener);
        mTopBusiness.request(request, null);
    }

    /**
     * Starts a voice session with the device; start is sent as the uuid.
     */
    public static void startVoiceDialogue(String start, MTopBusiness.IListener listener) {
        MtopAlinkIpcVoiceStartRequest request = new MtopAlinkIpcVoiceStartRequest();
        request.setUuid(start);
        MTopBusiness mTopBusiness = new MTopBusiness(listener);
        mTopBusiness.request(request, null);
    }

    /**
     * getDeviceProperty takes a batch: items is a list of per-device maps. Here it holds one
     * entry, {uuid, attrSet:[IPCAppPushMessageIntervalSecond]}.
     */
    public static void getAlarmMessageInterval(String uuid, ALinkBusiness.IListener alinkListener) {
        ALinkBusiness business = new ALinkBusiness(alinkListener);
        ALinkRequest request = new ALinkRequest("getDeviceProperty");
        HashMap<String, Object> map = new HashMap<>();

        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        HashMap<String, Object> deviceMap = new HashMap<>();
        deviceMap.put("uuid", uuid);
        ArrayList<String> attrSet = new ArrayList<>();
        attrSet.add("IPCAppPushMessageIntervalSecond");
        deviceMap.put("attrSet", attrSet);

        items.add(deviceMap);
        map.put("items", items);


        request.setParams(map);

        business.request(request);
    }

    /**
     * Write side of getAlarmMessageInterval. It sends one item, {uuid,
     * properties:{IPCAppPushMessageIntervalSecond:{value: interval}}}, with interval passed as the
     * given string.
     */
    public static void setAlarmMessageInterval(String uuid, String interval, ALinkBusiness.IListener alinkListener) {
        ALinkBusiness business = new ALinkBusiness(alinkListener);
        ALinkRequest request = new ALinkRequest("setDeviceProperty");
        HashMap<String, Object> map = new HashMap<>();

        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        HashMap<String, Object> deviceMap = new HashMap<>();

        HashMap<String, Object> properties = new HashMap<>();
        // The value sits in its own map under "value" rather than directly under the property
        // name.
        HashMap<String, Object> valueMap = new HashMap<>();
        valueMap.put("value", interval);
        properties.put("IPCAppPushMessageIntervalSecond", valueMap);

        deviceMap.put("properties", properties);
        deviceMap.put("uuid", uuid);

        items.add(deviceMap);
        map.put("items", items);


        request.setParams(map);

        business.request(request);
    }

    /**
     * Sends the update-check request for the device; the result arrives through iListener.
     */
    public static void checkUpdate(String uuid, MTopBusiness.IListener iListener) {
        MtopAlinkIpcCheckupdateRequest request = new MtopAlinkIpcCheckupdateRequest();
        request.setUuid(uuid);
        MTopBusiness mTopBusiness = new MTopBusiness(iListener);
        mTopBusiness.request(request, null);
    }

    /**
     * 检查通知消息
     */
    public static void checkNotifyMessage(String uuid, MTopBusiness.IListener listenr) {
        // Sends the dedicated notify-message request for uuid; the reply goes to listenr.
        MtopAlinkIpcMessageNotifyRequest request = new MtopAlinkIpcMessageNotifyRequest();
        request.setUuid(uuid);
        MTopBusiness mTopBusiness = new MTopBusiness(listenr);
        mTopBusiness.request(request, null);
    }
}
