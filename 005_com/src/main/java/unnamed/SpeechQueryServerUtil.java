/*
 * Sends two kinds of speech-driven requests to the ALink server and reports their outcome as
 * QueryDeviceListEvent codes posted to the current event target. queryDeviceList parses an
 * instruction string and stores it as SpeechConfig.currentControl. It then asks the server for
 * devices of that type, and the listener parses the reply into DeviceData and hands it to
 * SpeechControlUtil's cache. operatingDevice then sends the stored instruction map to one device,
 * so it depends on an earlier queryDeviceList call. The static flags SpeechConfig.queryInProgress
 * and operateInProgress let only one request of each kind run at a time, and the listeners clear
 * them when a response arrives.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.speech.data.ControlData;
import com.aliyun.alink.page.speech.data.DeviceData;
import com.aliyun.alink.page.speech.event.QueryDeviceListEvent;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.speech.MtopAlinkAppCoreDevicesIndexQueryRequest;

/**
 * @func query device list by device type from alink server
 * request param deviceType:eg.加湿器 空调 浴霸
 * response data: device list
 */
public class SpeechQueryServerUtil {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static SpeechQueryServerUtil instance = null;
    /**
     * Target id for every QueryDeviceListEvent posted by the inner listeners.
     */
    private int eventTarget = 0;

    private SpeechQueryServerUtil(int target) {
        eventTarget = target;
    }

    /**
     * Creates the instance on the first call and overwrites its event target on every call. The
     * listeners read eventTarget when a response arrives, not when the request is sent, so a later
     * getInstance call redirects the events of requests still in flight.
     */
    public static SpeechQueryServerUtil getInstance(int target) {
        if (instance == null) {
            instance = new SpeechQueryServerUtil(target);
        }
        instance.eventTarget = target;
        return instance;
    }

    /**
     * 根据优化的指令查询 devices 列表
     *
     * @param instructions demo [
     *                     {
     *                     "appliance": "canopy-lightxx",
     *                     "position": "卧室",
     *                     "instruction": {
     *                     "appliance": "canopy-lightxx",
     *                     "position": "卧室",
     *                     "switch": "on"
     *                     }
     *                     }
     *                     ]
     */
    public void queryDeviceList(String instructions) {

        ControlData controlData = SpeechControlUtil.parseInstructions(instructions);

        // A missing device type rejects the command before any shared flag or stored control
        // changes.
        if (controlData == null || TextUtils.isEmpty(controlData.getmDevicesType())) {
            this.log("指令数据集有误,devices type not be null" + (controlData == null ? " null " : controlData.toString()));
            return;
        }

        // A query made while another is pending is dropped, not queued; QueryDeviceListener clears
        // the flag.
        if (SpeechConfig.queryInProgress) {
            this.log("query devices list not finish");
            return;
        }

        SpeechConfig.currentControl = null;
        // Keeps the uuid, type and instruction map for operatingDevice, which takes its uuid from
        // its argument but its instructions only from this field.
        SpeechConfig.currentControl = new ControlData(controlData.mUUid, controlData.getmDevicesType(), controlData.getInstrction());


        // Set before the request is sent, so a second call during the round trip is rejected.
        SpeechConfig.queryInProgress = true;
        QueryDeviceListener listener = new QueryDeviceListener();
        ALinkBusiness business = new ALinkBusiness();
        business.setListener(listener);

        ALinkRequest request = new ALinkRequest("app.queryDevicesByType");
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceType", controlData.getmDevicesType());

        this.log("start query devices list");
        request.setParams(params);
        business.request(request);
    }


    /**
     * 具体控制一个设备
     *
     * @param deviceData 要控制的设备
     */
    public void operatingDevice(DeviceData deviceData) {

        // Same single-request rule as the query; OperateDeviceListener clears this flag.
        if (SpeechConfig.operateInProgress) {
            this.log("operating device not finish");
            return;
        }

        // currentControl is assigned only by queryDeviceList in this class, so operating a device
        // needs a prior query.
        if (SpeechConfig.currentControl == null) {
            this.log("control data is null can not operator device");
            return;
        }

        SpeechConfig.operateInProgress = true;
        OperateDeviceListener listener = new OperateDeviceListener();
        ALinkBusiness business = new ALinkBusiness();
        business.setListener(listener);

        ALinkRequest request = new ALinkRequest("app.executeInstruction");
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", deviceData.getUuid());


        // add to instructs
        JSONArray instructs = new JSONArray();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        Map<String, Object> demoItem = null;
        // Turns each entry of the stored instruction map into one {instruction, value} object in
        // the map's iteration order. For a map {switch: on} the string sent is
        // [{"instruction":"switch","value":"on"}]. Values are sent as their toString() text, so
        // every value must be non-null.
        Iterator iter = SpeechConfig.currentControl.getInstrction().entrySet().iterator();
        while (iter.hasNext()) {
            demoItem = new HashMap<String, Object>();

            Map.Entry entry = (Map.Entry) iter.next();
            demoItem.put("instruction", entry.getKey());
            demoItem.put("value", entry.getValue().toString());

            list.add(demoItem);
        }


        instructs.addAll(list);

        String op = instructs.toJSONString();

        log("op:" + op);

        params.put("instructions", op);
        /**
         * [{"instruction":"switch","value":"off"}]
         *
         */

        request.setParams(params);

        this.log("start operator device");
        business.request(request);
    }

    /**
     * Outcome codes: 1 for a non-empty device list, 0 for a parse exception, and 5, 2 or 0 on
     * failure depending on the error tag.
     */
    class QueryDeviceListener implements ALinkBusiness.IListener {
        @Override
        public boolean needUISafety() {
            return false;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            ALog.d("SpeechQueryServerUtil", "onSuccess(): request: "
                    + (null != request ? request.getContext() : null));
            ALog.d("SpeechQueryServerUtil", "onSuccess(): response: "
                    + ALinkResponse.getJSONString(response));

            final ALinkResponse.Result result = response.getResult();
            // A missing result or data clears the flag and returns without posting any event.
            if (result == null || result.data == null) {
                ALog.e("SpeechQueryServerUtil", "get response error");
                SpeechConfig.queryInProgress = false;
                return;
            }

            try {
                // Re-serializes result.data and parses it as a DeviceData array, so data must be a
                // JSON array of device objects.
                String jsonStr = JSONObject.toJSONString(result.data);
                if (!TextUtils.isEmpty(jsonStr)) {
                    List<DeviceData> deviceDataList = JSONObject.parseArray(jsonStr, DeviceData.class);

                    log("devicelist size:" + (deviceDataList == null ? "null" : deviceDataList.size()));

                    // The list is cached before the empty check, so a null or empty list also
                    // reaches the cache.
                    SpeechControlUtil.addDeviceDataListToCache(deviceDataList);

                    // An empty list posts no event; the finally block still clears the flag.
                    if (deviceDataList == null || deviceDataList.size() == 0) {
                        log("devicedata list is empty something must be wrong");
                        return;
                    }

                    log("post event");
                    AlinkApplication.postEvent(eventTarget, new QueryDeviceListEvent(1));
                }
            } catch (Exception e) {
                AlinkApplication.postEvent(eventTarget, new QueryDeviceListEvent(0));
                log("parse devicelist json string error:" + e.toString());
            } finally {
                // Runs on every exit from the try, including the early return above.
                SpeechConfig.queryInProgress = false;
            }

        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Code 0 is posted when the tag is unrecognised or when reading it throws, for example
            // when the result is null.
            int resultCode = 0;
            try {
                String errorTag = response.getResult().code;
                if (errorTag.equals("3084")) {
                    resultCode = 5;
                    ALog.e("SpeechQueryServerUtil", "get token failed , need to login ");
                } else if (errorTag.equals("QUERY_MSG_NET_ERROR")) {
                    resultCode = 2;
                }
            } catch (Exception e) {
                ALog.e("SpeechQueryServerUtil", "parse response json failed" + e.toString());
            }

            // The flag is cleared before the event is posted.
            SpeechConfig.queryInProgress = false;
            AlinkApplication.postEvent(eventTarget, new QueryDeviceListEvent(resultCode));

            ALog.d("SpeechQueryServerUtil", "onFailed(): request: " + (null != request ? request.getContext() : null));
            ALog.d("SpeechQueryServerUtil", "onFailed(): response: " + ALinkResponse.getJSONString(response));
        }
    }

    /**
     * Reports a device operation with the same event type: 3 on success, and 5, 7 or 6 on failure.
     */
    class OperateDeviceListener implements ALinkBusiness.IListener {
        @Override
        public boolean needUISafety() {
            return false;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            ALog.d("SpeechQueryServerUtil", "onSuccess(): request: "
                    + (null != request ? request.getContext() : null));
            ALog.d("SpeechQueryServerUtil", "onSuccess(): response: "
                    + ALinkResponse.getJSONString(response));

            final ALinkResponse.Result result = response.getResult();
            // A null result posts the default failure code 6 and clears operateInProgress.
            if (result == null) {
                ALog.e("SpeechQueryServerUtil", "get response error");
                AlinkApplication.postEvent(eventTarget, new QueryDeviceListEvent(6));
                SpeechConfig.operateInProgress = false;
                return;
            }

            // Any non-null result counts as success; its contents are not inspected.
            AlinkApplication.postEvent(eventTarget, new QueryDeviceListEvent(3));

            SpeechConfig.operateInProgress = false;

        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Starting at 6 means an unknown tag, the network-error tag or an exception while
            // reading the code all post 6.
            int resultCode = 6;
            try {
                String errorTag = response.getResult().code;
                if (errorTag.equals("3084")) {
                    resultCode = 5;
                    ALog.e("SpeechQueryServerUtil", "get token failed , need to login ");
                } else if (errorTag.equals("QUERY_MSG_NET_ERROR")) {
                    // network error keeps the default operate failure code
                } else if (errorTag.equals("10999")) {
                    resultCode = 7;
                }
            } catch (Exception e) {
                ALog.e("SpeechQueryServerUtil", "parse response json failed" + e.toString());
            }

            // Unlike the query listener, this posts the event first and clears the flag
            // afterwards.
            AlinkApplication.postEvent(eventTarget, new QueryDeviceListEvent(resultCode));
            SpeechConfig.operateInProgress = false;
        }
    }

    /**
     * Takes its own target instead of using eventTarget. The uuid is sent as a one-element JSON
     * array string, for example ["abc"].
     */
    public void queryDeviceLayoutId(String uuid, int target) {
        if (TextUtils.isEmpty(uuid)) {
            log("queryDeviceLayoutId(): uuid is empty");
            return;
        }

        final MTopBusiness business = new MTopBusiness();

        List<String> uuids = new ArrayList<String>();
        uuids.add(uuid);

        MtopAlinkAppCoreDevicesIndexQueryRequest request = new MtopAlinkAppCoreDevicesIndexQueryRequest();
        try {
            request.setUuids(JSONArray.toJSONString(uuids));
        } catch (Exception e) {
            log("Parse List to Json Error");

            return;
        }

        business.setListener(new GetDeviceLayoutIdListener(target));
        business.request(request, null);
    }

    /**
     * All messages share the class-name tag at info level.
     */
    private void log(String msg) {
        ALog.i("SpeechQueryServerUtil", msg);
    }

}

/*
// query devicelist request json(from) demo {"deviceType":"浴霸"}

// operator device request json(from_result) demo {"instructions":"[{\"instruction\":\"Switch\",\"value\":\"0\"}]","uuid":"<uuid>"}
 */
