/*
 * Sends the two server calls behind voice control: a device lookup by type, and an instruction
 * execution on one chosen device. Outcomes are reported as QueryDeviceListEvent codes, posted to
 * the event id last passed to getInstance. queryDeviceList parses the recognizer's JSON, stores
 * the parsed command in SpeechConfig.controlData and requests the device list; its callback fills
 * SpeechConfig.deviceDataCache. operatingDevice has to come after that, because it reads the
 * stored instructions and sends them for the given device's uuid. The static flags queryingDevices
 * and operatingDevice stop a second request of the same kind from starting while one is pending,
 * and the callbacks clear them.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.home3.message.event.QueryDeviceListEvent;
import com.aliyun.alink.page.speech.data.ControlData;
import com.aliyun.alink.page.speech.data.DeviceData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 请求服务端查询数据列表，调用服务端执行指令
 */
public class DeviceQueryClient {
    private static final String TAG = "SpeechQueryServerUtil";

    private static DeviceQueryClient instance;

    /**
     * Lazily creates the single shared client. Each call overwrites eventId, so the callbacks of a
     * request already sent post to whichever id was passed most recently.
     */
    public static DeviceQueryClient getInstance(int eventId) {
        if (instance == null) {
            instance = new DeviceQueryClient(eventId);
        }
        instance.eventId = eventId;
        return instance;
    }

    private int eventId = 0;

    private DeviceQueryClient(int eventId) {

        this.eventId = eventId;
    }

    /**
     * Parses the instructions and, unless a lookup is already pending, starts
     * app.queryDevicesByType for the parsed device type. Unparseable input or a missing type only
     * logs and returns, with no event posted.
     */
    public void queryDeviceList(String instructions) {
        ControlData controlData = SpeechControlUtil.parseInstructions(instructions);

        if (controlData == null || TextUtils.isEmpty(controlData.getmDevicesType())) {
            log("指令数据集有误,devices type not be null" + (controlData == null ? " null " : controlData.toString()));
            return;
        }

        // A call that arrives while a lookup is pending is dropped, not queued; its parsed command
        // is discarded and SpeechConfig.controlData keeps the earlier one.
        if (SpeechConfig.queryingDevices) {
            log("query devices list not finish");
        } else {
            SpeechConfig.controlData = null;
            // Stores a fresh ControlData holding the uuid, type and instructions; operatingDevice
            // later reads the instructions from here.
            SpeechConfig.controlData = new ControlData(controlData.mUUid, controlData.getmDevicesType(), controlData.getInstrction());
            SpeechConfig.queryingDevices = true;
            ALinkBusiness business = new ALinkBusiness();
            DeviceListListener listener = new DeviceListListener();
            business.setListener(listener);
            ALinkRequest request = new ALinkRequest("app.queryDevicesByType");
            Map<String, String> params = new HashMap<>();
            params.put("deviceType", controlData.getmDevicesType());
            log("start query devices list");
            request.setParams(params);
            business.request(request);
        }
    }

    /**
     * 操作设备
     */
    public void operatingDevice(DeviceData deviceData) {

        // Sends the instructions saved by the last accepted queryDeviceList to this device's uuid
        // via app.executeInstruction. A pending operation or an absent command only logs. The null
        // check comes before the flag is set, so that early return leaves operatingDevice false.
        if (SpeechConfig.operatingDevice) {
            log("operating device not finish");
        } else {
            if (SpeechConfig.controlData == null) {
                log("control data is null can not operator device");
                return;
            }
            SpeechConfig.operatingDevice = true;
            ALinkBusiness business = new ALinkBusiness();
            OperateListener listener = new OperateListener();
            business.setListener(listener);
            ALinkRequest request = new ALinkRequest("app.executeInstruction");
            Map<String, String> params = new HashMap<>();
            params.put("uuid", deviceData.getUuid());
            JSONArray array = new JSONArray();

            // Each instruction becomes one {instruction, value} object with the key lower-cased;
            // for example {"Power": "on"} is sent as [{"instruction":"power","value":"on"}] in the
            // instructions parameter.
            List<Map<String, String>> list = new ArrayList<>();
            Set<Map.Entry<String, Object>> insSets = SpeechConfig.controlData.getInstrction().entrySet();
            for (Map.Entry<String, Object> entry : insSets) {
                Map<String, String> t = new HashMap<>();
                t.put("instruction", entry.getKey().toLowerCase());
                t.put("value", entry.getValue().toString());
                list.add(t);
            }
            array.addAll(list);
            String op = array.toJSONString();
            log("op:" + op);
            params.put("instructions", op);
            request.setParams(params);
            log("start operator device");
            business.request(request);
        }
    }

    /**
     * 设备查询回调
     */
    class DeviceListListener implements ALinkBusiness.IListener {

        @Override
        public boolean needUISafety() {
            return false;
        }

        /**
         * Converts result.data to a DeviceData list and replaces the cache with it. Event 1 is
         * posted only for a non-empty list, and event 0 if parsing or caching throws. A missing
         * result, empty JSON or an empty list post nothing and only clear the flag.
         */
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            ALog.d(TAG, "onSuccess(): request: " + (request != null ? request.getContext() : null));
            ALog.d(TAG, "onSuccess(): response: " + ALinkResponse.getJSONString(response));

            ALinkResponse.Result result = response.getResult();
            if (result == null || result.data == null) {
                ALog.e(TAG, "get response error");
                SpeechConfig.queryingDevices = false;
                return;
            }

            try {
                String jsonString = JSONObject.toJSONString(result.data);
                if (!TextUtils.isEmpty(jsonString)) {
                    List<DeviceData> list = JSONObject.parseArray(jsonString, DeviceData.class);

                    log("devicelist size:" + (list == null ? "null" : list.size()));
                    // The cache is replaced before the emptiness check, so an empty reply also
                    // empties it. A null list makes ArrayList.addAll throw, and the catch turns
                    // that into event 0.
                    SpeechControlUtil.addDeviceDataListToCache(list);
                    if (list == null || list.size() == 0) {
                        log("devicedata list is empty something must be wrong");
                    } else {
                        log("post event");
                        AlinkApplication.postEvent(eventId, new QueryDeviceListEvent(1));

                    }

                }
            } catch (Exception e) {
                AlinkApplication.postEvent(eventId, new QueryDeviceListEvent(0));
                log("parse devicelist json string error:" + e.toString());
            } finally {
                // The finally block clears the lookup flag on the parsed, empty and failed paths
                // alike, so the next queryDeviceList can start.
                SpeechConfig.queryingDevices = false;
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Maps the server error code to an event code: 3084 gives 5 and QUERY_MSG_NET_ERROR
            // gives 2. Any other code, or a response whose code cannot be read, keeps 0.
            int code = 0;
            try {
                String er = response.getResult().code;
                if (er.equals("3084")) {
                    code = 5;
                    ALog.e(TAG, "get token failed , need to login ");
                } else if (er.equals("QUERY_MSG_NET_ERROR")) {
                    code = 2;
                }
            } catch (Exception e) {
                ALog.e(TAG, "parse response json failed" + e.toString());
            }
            // Cleared before the event is posted, so anything the event triggers sees no pending
            // lookup.
            SpeechConfig.queryingDevices = false;
            AlinkApplication.postEvent(eventId, new QueryDeviceListEvent(code));

            ALog.d(TAG, "onFailed(): request: " + (request != null ? request.getContext() : null));
            ALog.d(TAG, "onFailed(): response: " + ALinkResponse.getJSONString(response));
        }
    }

    /**
     * 设备操作回调
     */
    class OperateListener implements ALinkBusiness.IListener {

        @Override
        public boolean needUISafety() {
            return false;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            ALog.d(TAG, "onSuccess(): request: " + (request != null ? request.getContext() : null));
            ALog.d(TAG, "onSuccess(): response: " + ALinkResponse.getJSONString(response));

            ALinkResponse.Result result = response.getResult();
            // A non-null result posts event 3; a missing result posts the default failure code 6.
            // Both clear the busy flag.
            if (result == null) {
                ALog.e(TAG, "get response error");
                SpeechConfig.operatingDevice = false;
                AlinkApplication.postEvent(eventId, new QueryDeviceListEvent(6));
            } else {
                AlinkApplication.postEvent(eventId, new QueryDeviceListEvent(3));
                SpeechConfig.operatingDevice = false;
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Starts from 6, which is also what QUERY_MSG_NET_ERROR and an unreadable response end
            // with; 3084 gives 5 and 10999 gives 7.
            int code = 6;

            try {
                String er = response.getResult().code;
                if (er.equals("3084")) {
                    code = 5;
                    ALog.e(TAG, "get token failed , need to login ");
                } else if (er.equals("QUERY_MSG_NET_ERROR")) {
                    code = 6;
                } else if (er.equals("10999")) {
                    code = 7;
                }
            } catch (Exception e) {
                ALog.e(TAG, "parse response json failed" + e.toString());
            }

            AlinkApplication.postEvent(eventId, new QueryDeviceListEvent(code));

            SpeechConfig.operatingDevice = false;
        }
    }

    private void log(String msg) {
        ALog.i("SpeechQueryServerUtil", msg);
    }
}
