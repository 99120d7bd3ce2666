/*
 * Receives results for the device page from four channels and hands them to DeviceActivity: pushed
 * device-status commands, ALink calls, MTop calls and a plain ARequest for the scene count. Each
 * path checks that the activity is still alive, parses the payload with fastjson into view-data
 * objects, passes them to the matching activity update method and then sends message code 4096.
 * List-style responses (devices, scenes, health, location) also go to the activity's cache
 * methods, and the device list is written through DeviceBusiness on a task. Failures are turned
 * into message 12289 with a text, or message 16385 for a network error.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.device.data.DeviceData;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.HealthViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.page.home3.device.viewdata.WeatherViewData;
import com.aliyun.alink.page.home3.scene.data.SceneTemplateListData;
import com.aliyun.alink.page.weather.chooselocation.data.DefaultLocationData;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;
import cyvolor.mtop.alink.home.walk.MtopAlinkDcWalkTodaydataGetRequest;

public class DevicePageBusinessListener implements ALinkBusiness.IListener, MTopBusiness.IListener,
        IConnectListener, IWSFNetDownstreamCommandListener {
    private static final String TAG = "DevicePageBusinessListener";

    /**
     * Every handler checks this for null or isFinishing before touching it; notifyNetworkError
     * relies on its callers having done so.
     */
    public DeviceActivity activity = null;

    public DevicePageBusinessListener(DeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * Parses a pushed command of the form {params: {data: ...}} into one DeviceViewData and hands
     * it to the activity. It returns early only for empty input, a dead activity or a missing
     * params.data; a parse exception still reaches the activity, with null.
     */
    @Override
    public void onCommand(String receivedDataStr) {
        ALog.d(TAG, "onCommand(): cmd: " + receivedDataStr);
        if (TextUtils.isEmpty(receivedDataStr)) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DeviceViewData viewData = null;
        try {
            final JSONObject receivedData = JSON.parseObject(receivedDataStr);
            JSONObject params = null;
            if (receivedData != null && receivedData.containsKey("params")) {
                params = receivedData.getJSONObject("params");
            }
            if (params == null || !params.containsKey("data")) {
                return;
            }
            // The whole params object, not just data, is mapped onto DeviceViewData, so fields at
            // either level can fill it.
            viewData = JSONObject.parseObject(params.toJSONString(), DeviceViewData.class);
            // When onlineState was not found at the params level, it is read from inside data, and
            // netType is copied from data in the same step; netType is not touched when
            // onlineState was already present.
            if (viewData != null && viewData.onlineState == null) {
                JSONObject data = params.getJSONObject("data");
                if (data != null) {
                    if (data.containsKey("onlineState")) {
                        viewData.onlineState = JSONObject.parseObject(data.getString("onlineState")
                                , DeviceViewData.OnlineState.class);
                    }
                    viewData.netType = data.getString("netType");
                }
            }
        } catch (Exception e) {
            ALog.e(TAG, "onCommand()", e);
            viewData = null;
        }
        activity.updateDeviceViewData(viewData);
        activity.sendMessage(4096, 0, 0, null);
    }

    /**
     * Accepts only the device-status-change method, matched after trimming and ignoring case; a
     * null method is rejected.
     */
    @Override
    public boolean filter(String method) {
        String filterMethod = method != null ? method.trim() : method;
        if ("app.callback.home.deviceStatusChange".equalsIgnoreCase(filterMethod)) {
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        ALog.d(TAG, "ALinkBusiness.onSuccess()");
        handleALinkResponse(request, response);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        ALog.d(TAG, "ALinkBusiness.onFailed()");
        handleALinkResponse(request, response);
    }

    /**
     * Handles only the scene-count query; the request context carries a method tag string that
     * selects the handler.
     */
    @Override
    public void onSuccess(ARequest arequest, AResponse aresponse) {
        if (arequest == null || arequest.context == null || aresponse == null
                || aresponse.getParseResult() == null || aresponse.data == null
                || activity == null || activity.isFinishing()) {
            return;
        }

        final String method = (String) arequest.context;
        if ("METHOD_QUERYSCENECOUNT".equals(method)) {
            try {
                SceneTemplateListData sceneTotalCountData = JSONObject
                        .parseObject(aresponse.getParseResult().data, SceneTemplateListData.class);
                activity.onQueryRecommendSceneCount(sceneTotalCountData);
            } catch (Exception e) {
                ALog.e(TAG, "onVolleyListener(): ParseSceneCountJson error:"
                        + e.toString());
            }
        }
    }

    @Override
    public void onFailed(ARequest arequest, String reason) {
    }

    @Override
    public void onBadNetwork(ARequest arequest) {
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse mtopResponse) {
        ALog.d(TAG, "MTopBusiness.onSuccess()");
        handleMTopResponse(request, mtopResponse);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse mtopResponse) {
        ALog.d(TAG, "MTopBusiness.onFailed()");
        handleMTopResponse(request, mtopResponse);
    }

    /**
     * Dispatches ALink results by method name. Both success and failure arrive here, so the
     * location handler does its own success check.
     */
    private void handleALinkResponse(ALinkRequest request, ALinkResponse response) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String method = null;
        if (request != null) {
            method = request.getMethod();
        }
        ALog.d(TAG, "onALinkResponse(): method: " + method);

        if ("app.home.getDefaultLocation".equalsIgnoreCase(method)) { // 天气气象
            handleLocationResponse(response);
            // cleanStatus(1) runs whether or not the location data was usable.
            activity.cleanStatus(1);
        }

        // 处理网络异常
        if (response != null) {
            // This network check runs for every ALink method, including the location request
            // above.
            ALinkResponse.Result result = response.getResult();
            if (result != null) {
                if ("INVOKE_NET_ERROR".equals(result.code)) {
                    notifyNetworkError();
                }
            }
        }
    }

    /**
     * Codes "1000" and "2014" both count as success, but only "1000" has its data parsed. With
     * "2014" an empty WeatherViewData is still pushed to the activity and cached.
     */
    private void handleLocationResponse(ALinkResponse response) {
        ALinkResponse.Result result = null;
        if (response != null) {
            result = response.getResult();
        }
        boolean success = (result != null) ? ("1000".equals(result.code) || "2014".equals(result.code)) : false;
        if (success) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            DefaultLocationData locationViewData = null;
            try {
                if ("1000".equals(result.code)) {
                    locationViewData = JSON.parseObject(JSONObject.toJSONString(result.data)
                            , DefaultLocationData.class);
                }
            } catch (Exception e) {
                ALog.e(TAG, "onALinkResponse_requestWeather()", e);
                // A parse failure leaves the activity's weather data and cache unchanged.
                return;
            }
            WeatherViewData viewData = new WeatherViewData();
            if (locationViewData != null) {
                if (locationViewData.location != null) {
                    viewData.locationID = locationViewData.location.id;
                    viewData.city = locationViewData.location.district;
                }
                if (locationViewData.airQuality != null) {
                    viewData.pm25 = locationViewData.airQuality.pm25;
                }
                if (locationViewData.weather != null) {
                    viewData.weather = locationViewData.weather.weather;
                    viewData.humidity = locationViewData.weather.humidity;
                    viewData.temperature = locationViewData.weather.temperature;
                }
            }
            activity.updateWeatherViewData(viewData);
            activity.sendMessage(4096, 0, 0, null);
            // The activity is updated and refreshed first, then the same object is cached.
            activity.updateCache_WeatherViewData(viewData);
        }
    }

    /**
     * Dispatch order: a scene-action request type first, then a reqContext that is a device
     * CmdData, and only then the API name. The command branches report their own errors, so the
     * generic network-error message is sent only for the list and health queries.
     */
    private void handleMTopResponse(IMTopRequest request, MTopResponse mtopResponse) {
        String api = null;
        if (mtopResponse != null) {
            api = mtopResponse.getApi();
        }
        String success = (mtopResponse != null && mtopResponse.isSuccess()) ? " success" : " failed";
        // Logging happens before the activity check, so results that arrive after the page has
        // closed are still logged.
        ALog.d(TAG, "onMTopResponse(): api: " + api + success);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (request != null && request instanceof MtopAlinkCaseCaseActionRequest) { // 场景cmd命令　执行
            MtopAlinkCaseCaseActionRequest sceneRequest = (MtopAlinkCaseCaseActionRequest) request;
            handleSceneCmdResponse(sceneRequest, mtopResponse);
        } else if (mtopResponse != null && mtopResponse.reqContext != null && mtopResponse.reqContext instanceof DeviceViewData.CmdData) { // 设备cmd命令　执行
            handleCmdResponse(request, mtopResponse);

        } else {
            // Each query branch clears its own status value after its handler runs, whether the
            // response succeeded or not.
            if ("mtop.alink.app.core.devices.index.query".equalsIgnoreCase(api)) { // 设备列表　get
                handleDeviceListResponse(request, mtopResponse);
                activity.cleanStatus(2);

            } else if ("mtop.alink.case.unifycase.query".equalsIgnoreCase(api)) { // 场景列表　get
                handleSceneListResponse(request, mtopResponse);
                activity.cleanStatus(4);

            } else if (request != null && request instanceof MtopAlinkDcWalkTodaydataGetRequest) { // 健康数据
                handleHealthResponse(request, mtopResponse);
                activity.cleanStatus(8);
            }

            // 处理网络异常
            if (mtopResponse != null && mtopResponse.isNetworkError()) {
                notifyNetworkError();
            }
        }
    }

    /**
     * Serializes data.data back to JSON, parses it as a DeviceViewData list for the UI, and passes
     * the raw string to both caches. A null response passes the first check; reading its data then
     * throws, the exception is caught, and the finally block returns because result is still null.
     */
    private void handleDeviceListResponse(IMTopRequest request, MTopResponse mtopResponse) {
        if (mtopResponse != null && !mtopResponse.isSuccess()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String result = null;
        try {
            result = JSONObject.toJSONString(mtopResponse.data.data);
        } catch (Exception e) {
            ALog.e(TAG, "onMTopResponse_requestHomeDeviceList()", e);
        } finally {
            // Returning from finally also ends the method after a caught exception; only a
            // non-empty string goes on. An empty list serializes as "[]" (length 2), so it passes
            // and clears the shown list.
            if (result == null || result.length() <= 0) {
                return;
            }
        }
        List<DeviceViewData> viewData = null;
        try {
            viewData = JSONObject.parseArray(result, DeviceViewData.class);
        } catch (Exception e) {
            ALog.e(TAG, "onALinkResponse_requestHomeDeviceList()", e);
        }
        // If parsing fails, the UI is not updated, but the raw string below is still cached.
        if (viewData != null) {
            activity.updateDeviceViewData(viewData);
            activity.sendMessage(4096, 0, 0, null);
        }

        // The device cache is written through DeviceBusiness on a submitted task, while the
        // activity cache is updated on this thread.
        TaskUtils.submitTask(new CachedDeviceTask(result), false);
        activity.updateCache_DeviceViewData(result);
    }

    /**
     * Same flow as the device list: serialize, parse into SceneViewData for the UI, then cache the
     * raw string in the activity only.
     */
    private void handleSceneListResponse(IMTopRequest request, MTopResponse mtopResponse) {
        if (mtopResponse != null && !mtopResponse.isSuccess()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String result = null;
        try {
            result = JSONObject.toJSONString(mtopResponse.data.data);
        } catch (Exception e) {
            ALog.e(TAG, "onMTopResponse_requestSceneList()", e);
        } finally {
            if (result == null || result.length() <= 0) {
                return;
            }
        }
        List<SceneViewData> viewData = null;
        try {
            viewData = JSONObject.parseArray(result, SceneViewData.class);
        } catch (Exception e) {
            ALog.e(TAG, "onMTopResponse_requestSceneList()", e);
        }
        if (viewData != null) {
            activity.updateSceneViewData(viewData);
            activity.sendMessage(4096, 0, 0, null);
        }

        activity.updateCache_SceneViewData(result);
    }

    /**
     * Same flow for the health data, except the payload is a single object rather than a list.
     */
    private void handleHealthResponse(IMTopRequest request, MTopResponse mtopResponse) {
        if (mtopResponse != null && !mtopResponse.isSuccess()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String result = null;
        try {
            result = JSONObject.toJSONString(mtopResponse.data.data);
        } catch (Exception e) {
            ALog.e(TAG, "onMTopResponse_requestHealthData()", e);
        } finally {
            if (result == null || result.length() <= 0) {
                return;
            }
        }
        HealthViewData healthViewData = null;
        try {
            healthViewData = JSONObject.parseObject(result, HealthViewData.class);
        } catch (Exception e) {
            ALog.e(TAG, "onMTopResponse_requestHealthData()", e);
        }
        if (healthViewData != null) {
            activity.updateHealthViewData(healthViewData);
            activity.sendMessage(4096, 0, 0, null);
        }
        activity.updateCache_HealthViewData(result);
    }

    /**
     * On success, the returned string becomes the scene's new state. On failure, a message is
     * chosen: network-error text, the server message, or a generic fallback. A refresh message is
     * sent in both cases unless an early return happens first.
     */
    private void handleSceneCmdResponse(MtopAlinkCaseCaseActionRequest request, MTopResponse mtopResponse) {
        if (mtopResponse == null || activity == null || activity.isFinishing()) {
            return;
        }
        // The caller set the scene being run as reqContext when sending the request; the cast
        // depends on that.
        SceneViewData viewData = (SceneViewData) mtopResponse.reqContext;
        if (viewData == null) {
            return;
        }
        if (mtopResponse.isSuccess()) { // success
            String result = null;
            try {
                // The payload is expected to be the state string itself; a non-string payload
                // throws, is caught and ends the method through the finally block.
                result = (String) mtopResponse.data.data;
            } catch (Exception e) {
                ALog.e(TAG, "onMTopResponse_requestExecuteSceneCmd()", e);
            } finally {
                if (result == null || result.length() <= 0) {
                    return;
                }
            }
            if (!TextUtils.isEmpty(result)) { // 更新场景状态
                viewData.state = result;
                activity.updateSceneViewData(viewData);
            }
        } else { // failed
            if (mtopResponse.originalMtopResponse != null) {
                String message = null;
                if (mtopResponse.originalMtopResponse.isNetworkError()) {
                    message = AlinkApplication.getInstance().getString(ResourceIds3.StyleIds.networkErrorTip);
                } else {
                    message = mtopResponse.originalMtopResponse.getRetMsg();
                }
                if (TextUtils.isEmpty(message)) {
                    message = AlinkApplication.getInstance().getString(ResourceIds3.StyleIds.requestFailedTip);
                }
                activity.sendMessage(12289, 0, 0, message);
            }
        }
        activity.sendMessage(4096, 0, 0, null);
    }

    /**
     * On success only a log line is written. On failure, a toast text is built from the original
     * MTop response when the API call itself failed, otherwise from the business description and
     * code in data.
     */
    private void handleCmdResponse(IMTopRequest request, MTopResponse mtopResponse) {
        if (mtopResponse == null || activity == null || activity.isFinishing()) {
            return;
        }
        DeviceViewData.CmdData vCmd = (DeviceViewData.CmdData) mtopResponse.reqContext;
        if (vCmd == null) {
            return;
        }
        String toastMessage = null;
        if (mtopResponse.isSuccess()) { // success
            ALog.d(TAG, "run API success: " + vCmd.vCmd);

        } else { // failed
            // Network errors get the fixed network text, other API failures the server message,
            // and an empty message falls back to the generic command-failed text.
            if (mtopResponse.originalMtopResponse != null && !mtopResponse.originalMtopResponse.isApiSuccess()) {
                if (mtopResponse.originalMtopResponse.isNetworkError()) {
                    toastMessage = AlinkApplication.getInstance().getString(ResourceIds3.StyleIds.networkErrorTip);
                } else {
                    toastMessage = mtopResponse.originalMtopResponse.getRetMsg();
                }
                if (TextUtils.isEmpty(toastMessage)) {
                    toastMessage = AlinkApplication.getInstance().getString(ResourceIds3.StyleIds.commandFailedTip);
                }
            } else if (mtopResponse.data != null) {
                // The description, or the fallback text, gets the code appended in parentheses,
                // e.g. description "busy" and code "7" give "busy(7)".
                toastMessage = mtopResponse.data.description != null ? mtopResponse.data.description : AlinkApplication.getInstance().getString(ResourceIds3.StyleIds.commandFailedTip);
                if (mtopResponse.data.code != null)
                    toastMessage += "(" + mtopResponse.data.code + ")";

                activity.sendMessage(12289, 0, 0, toastMessage);
            }
        }
        if (toastMessage != null) { // 给出提示
            activity.sendMessage(12289, 0, 0, toastMessage);
        }
    }

    /**
     * No activity check here; each caller has already confirmed the activity is alive.
     */
    private void notifyNetworkError() {
        activity.sendMessage(16385, 0, 0, null);
    }

    /**
     * Holds the raw device-list JSON so it can be parsed and stored away from the calling thread.
     */
    final static class CachedDeviceTask implements Runnable {
        final String cacheJson;

        public CachedDeviceTask(String arg) {
            this.cacheJson = arg;
        }

        @Override
        public void run() {
            try {
                List<DeviceData> deviceDataList = JSONObject.parseArray(
                        cacheJson, DeviceData.class);
                ALog.d(TAG + "_CachedDeviceTask", "update device list: "
                        + (deviceDataList != null ? deviceDataList.size() : null));
                // The parsed list, which can be null, is passed to DeviceBusiness.updateDeviceList
                // with false; any exception is only logged.
                new DeviceBusiness().updateDeviceList(deviceDataList, false);

            } catch (Exception e) {
                ALog.e(TAG + "_CachedDeviceTask", "run()", e);
            }
        }
    }
}
