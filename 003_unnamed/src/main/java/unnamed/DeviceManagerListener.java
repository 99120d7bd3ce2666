/*
 * Receives the results of device-list and unbind requests from both the alink and mtop request
 * layers and feeds them back into DeviceManagerActivity. Alink callbacks are dispatched by request
 * method name, case-insensitively, to a query handler or an unbind handler. Mtop callbacks are
 * always treated as device-list results. Both list paths parse the response into DeviceData2 items
 * and call refreshDeviceList, passing null on failure. Every handler except the unbind-failure one
 * first checks that the activity is present and not finishing.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.mtop.MTopResponseData;
import com.aliyun.alink.page.home3.devicemanager.DeviceManagerActivity;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理mtop和alink请求返回的结果
 *
 */
public class DeviceManagerListener implements ALinkBusiness.IListener,
        MTopBusiness.IListener {

    /**
     * 设备管理页面
     */
    public DeviceManagerActivity activity;

    public DeviceManagerListener(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // Requests with any other method name are ignored, on success and on failure alike.
        if ("app.queryDeviceInfoByUser".equalsIgnoreCase(request.getMethod())) {
            onQueryDevicesSuccess(response);
        } else if ("unbindDeviceByUser".equalsIgnoreCase(request.getMethod())) {
            onUnbindSuccess(request, response);
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        if ("app.queryDeviceInfoByUser".equalsIgnoreCase(request.getMethod())) {
            onQueryDevicesFailed(response);
        } else if ("unbindDeviceByUser".equalsIgnoreCase(request.getMethod())) {
            onUnbindFailed(request, response);
        }
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // Guards against updating a screen that is already closing when the response arrives.
        if (null != activity && !activity.isFinishing()) {
            List<DeviceData2> devices = parseMtopDeviceList(response);
            // On success refreshDeviceList gets a list that may be empty but is never null, so
            // null always means the request itself failed.
            activity.refreshDeviceList(devices);
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        if (null != activity && !activity.isFinishing()) {
            activity.refreshDeviceList(null);
        }
    }

    /**
     * Always reports true to both request layers.
     */
    @Override
    public boolean needUISafety() {
        return true;
    }

    private void onQueryDevicesSuccess(ALinkResponse response) {
        if (null != activity && !activity.isFinishing()) {
            List<DeviceData2> devices = parseAlinkDeviceList(response);
            activity.refreshDeviceList(devices);
        }
    }

    private void onQueryDevicesFailed(ALinkResponse response) {
        if (null != activity && !activity.isFinishing()) {
            activity.refreshDeviceList(null);
        }
    }

    private void onUnbindSuccess(ALinkRequest alinkRequest,
                                 ALinkResponse alinkResponse) {
        if (null != activity && !activity.isFinishing()) {
            ALinkResponse.Result result = alinkResponse != null ? alinkResponse.getResult() : null;
            DeviceData2 deviceData = null;
            // The unbound device is read back from the request context only when the result code
            // is "1000" and data is present. DeviceRequestManager.requestUnbindDevice stores the
            // DeviceData2 there.
            if (result != null && "1000".equals(result.code) && result.data != null && alinkRequest != null) {
                try {
                    // The cast is inside try, so a context of another type is logged and treated
                    // as a failed unbind instead of crashing.
                    deviceData = (DeviceData2) alinkRequest.getContext();
                } catch (Exception e) {
                    ALog.e("DeviceManagerPageBusinessListener", "onSuccess_requestUnbindDevice()", e);
                }
            }
            // Success is reported only when the device was recovered, so a "1000" reply without
            // data counts as a failure.
            activity.removeDevice(deviceData != null, deviceData);
        }
    }

    private void onUnbindFailed(ALinkRequest alinkRequest,
                                ALinkResponse alinkResponse) {
        activity.removeDevice(false, null);
    }

    /**以下的方法是对返回的各种结果的解析
     */
    private List<DeviceData2> parseAlinkDeviceList(
            ALinkResponse alinkResponse) {
        // The list starts empty and stays empty unless the result code is "1000" with data. A
        // parse error part way keeps the devices already added.
        List<DeviceData2> deviceData_s = new ArrayList<DeviceData2>();
        ALinkResponse.Result result = alinkResponse != null ? alinkResponse.getResult() : null;
        if (null != result && "1000".equals(result.code) && null != result.data) {
            try {
                JSONObject jsonObj = ALinkResponse
                        .getJSONObject(alinkResponse);
                // Re-reads the raw JSON and walks result.data as an array. Each element goes
                // through DeviceData2.parse, and null results are skipped.
                JSONArray arr = jsonObj.getJSONObject("result")
                        .getJSONArray("data");
                for (int i = 0; i < arr.size(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    DeviceData2 deviceData2 = DeviceData2.parse(obj);
                    if (deviceData2 != null) {
                        deviceData_s.add(deviceData2);
                    }
                }
            } catch (Exception e) {
                ALog.e("DeviceManagerPageBusinessListener", "convertRsp2DevsList()", e);
            }
        }
        return deviceData_s;
    }

    private List<DeviceData2> parseMtopDeviceList(
            MTopResponse mtopResponse) {
        List<DeviceData2> deviceData_s = new ArrayList<DeviceData2>();
        MTopResponseData mtopResponseData = mtopResponse != null ? mtopResponse.data : null;
        if (null != mtopResponseData && "1000".equals(mtopResponseData.code) && null != mtopResponseData.data) {
            try {
                // The mtop data is cast straight to a JSONArray. Any other type throws, is caught
                // below and gives an empty list.
                JSONArray arr = (JSONArray)mtopResponse.data.data;
                for (int i = 0; i < arr.size(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    DeviceData2 deviceData2 = DeviceData2.parse(obj);
                    if (deviceData2 != null) {
                        deviceData_s.add(deviceData2);
                    }
                }
            } catch (Exception e) {
                ALog.e("DeviceManagerPageBusinessListener", "convertRsp2DevsList()", e);
            }
        }
        return deviceData_s;
    }

}
