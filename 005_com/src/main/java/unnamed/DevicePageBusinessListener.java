/*
 * Routes pushed platform commands and the results of ALink, MTop and ARequest calls into updates
 * on one DeviceActivity, which is the only state the listener holds. Command text that passes
 * filter is parsed by onCommand into scene or device view data, and message 4096 is then posted to
 * the activity. MTop results all go through handleMTopResponse, which picks a handler first by
 * request class, then by the type of reqContext, and last by API name. The list handlers turn the
 * response payload back into JSON text, parse it into view-data types, push the result to the
 * activity and cache the raw text. Most paths first check that the activity exists and is not
 * finishing, so callbacks that arrive after the screen closes are dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.downstream.IDownstreamCommandListener;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.common.HomeBeanList;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.DynamicMsgViewData;
import com.aliyun.alink.page.home3.device.viewdata.LocationData;
import com.aliyun.alink.page.home3.device.viewdata.SceneListViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;

/**
 * 该类监听后台更新事件(ALinkBusiness回调), MTopRequest的结果(MtopBusiness回调)
 * 首页更加业务自写业务处理逻辑
 */
public class DevicePageBusinessListener implements ALinkBusiness.IListener,
        IDownstreamCommandListener, MTopBusiness.IListener, IConnectListener {
    
    /**
     * The screen every handler reports to. It is public and not final, so it stays set for the
     * listener's lifetime unless something outside reassigns it.
     */
    public DeviceActivity deviceActivity;
    
    /**
     * A null activity is accepted. However, the default-location-set handler, the house-update
     * handler and showNetworkError call it without a null check, so those paths need a non-null
     * activity.
     */
    public DevicePageBusinessListener(DeviceActivity deviceActivity) {
        this.deviceActivity = deviceActivity;
    }
    
    /**
     * ALinkBusiness的cmd请求监听处理部分, 一般用于处理设备变化通知和好友分享通知
     */
    @Override
    public void onCommand(String cmd) {
        ALog.d("DevicePageBusinessListener", "onCommand()" + ": cmd: " + cmd);
        
        // Null or empty command text is ignored before any JSON parsing.
        if (TextUtils.isEmpty(cmd)) {
            return;
        }
        
        // Commands that arrive once the activity is gone or finishing are dropped, so a closing
        // screen receives no view-data updates.
        if (deviceActivity == null || deviceActivity.isFinishing()) {
            return;
        }
        
        try {
            // Text that is not valid JSON throws here; the catch at the end logs the exception and
            // swallows it.
            JSONObject public_cmds = JSON.parseObject(cmd); // 平台消息，包括设备状态等
            String method = null; // 消息方法
            if (public_cmds != null && public_cmds.containsKey("method")) {
                method = public_cmds.getString("method");
            }
            // Without a method name the command cannot be classified, so nothing happens.
            if (TextUtils.isEmpty(method)) {
                return;
            }
            
            // params stays null when the key is absent. The scene branch still passes that null
            // on, while the device branch requires params to be present.
            JSONObject params = null;
            if (public_cmds != null && public_cmds.containsKey("params")) {
                params = public_cmds.getJSONObject("params");
            }
            
            // 一键执行状态改变通知
            if ("app.callback.case.sceneStatusChange".equalsIgnoreCase(method)) {
                // Scene status changes hand the raw params to the activity. Returning here keeps
                // the same payload from also being read as a device update.
                deviceActivity.updateDownStreamSceneViewData(params);
                deviceActivity.sendMessage(4096, 0, 0, null);
                return;
            }
            
            // 设备状态改变通知
            if (params != null && params.containsKey("data")) {
                // Any params object with a data key counts as a device update, whatever the method
                // name is. The whole params JSON is mapped onto DeviceViewData.
                DeviceViewData newDeviceViewData = JSONObject.parseObject(
                        params.toJSONString(), DeviceViewData.class);
                // onlineState and netType are read from the nested data object only when the
                // direct mapping left onlineState unset. In every other case netType keeps
                // whatever the mapping produced.
                if (newDeviceViewData != null && newDeviceViewData.onlineState == null) {
                    JSONObject data = params.getJSONObject("data");
                    if (data != null && data.containsKey("onlineState")) {
                        // The onlineState value is read back as a string and then parsed a second
                        // time into the OnlineState type.
                        newDeviceViewData.onlineState = JSONObject.parseObject(
                                data.getString("onlineState"), DeviceViewData.OnlineState.class);
                    }
                    if (data != null) {
                        newDeviceViewData.netType = data.getString("netType");
                    }
                }
                if (newDeviceViewData != null) {
                    deviceActivity.updateDeviceViewData(newDeviceViewData);
                    // The same message 4096 follows both scene updates and device updates.
                    deviceActivity.sendMessage(4096, 0, 0, null);
                }
            }
        } catch (Exception ex) {
            // Any parse or cast failure ends handling of this one command; later commands are not
            // affected.
            ALog.e("DevicePageBusinessListener", "onCommand()", ex);
        }
    }
    
    /**
     * ALinkBusiness的cmd请求过滤器, 一般用于过滤设备变化通知和好友分享通知
     */
    @Override
    public boolean filter(String cmd) {
        if (cmd != null) {
            // Trimming lets padded names pass: " app.callback.case.sceneStatusChange " matches
            // just as the bare name does.
            cmd = cmd.trim();
        }
        
        // 过滤“一键执行直接控制“的方法
        String method_scene_status_change = "app.callback.case.sceneStatusChange";
        // The whole trimmed string must equal one of two method names, ignoring case. Anything
        // else, including null, returns false.
        if (method_scene_status_change.equalsIgnoreCase(cmd)) {
            return true;
        }
        
        // 过滤“设备状态更新“的方法
        String method_device_status_change = "app.callback.home.deviceStatusChange_17";
        // onCommand never compares against this name; it recognises device updates only by a data
        // key inside params.
        if (method_device_status_change.equalsIgnoreCase(cmd)) {
            return true;
        }
        
        return false;
    }
    
    // =========================================================================================================================
    // ALinkBusiness请求回调
    // =========================================================================================================================
    
    /**
     * ALinkBusiness请求成功
     */
    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        ALog.d("DevicePageBusinessListener", "ALinkBusiness" + ".onSuccess()");
        // Success and failure share one handler, which reacts only to the result code and not to
        // which callback fired.
        handleALinkResponse(request, response);
    }
    
    /**
     * ALinkBusiness请求失败
     */
    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        ALog.d("DevicePageBusinessListener", "ALinkBusiness" + ".onFailed()");
        handleALinkResponse(request, response);
    }
    
    /**
     * ALinkBusiness全局请求的回调处理
     */
    private void handleALinkResponse(ALinkRequest request, ALinkResponse response) {
        if (deviceActivity == null || deviceActivity.isFinishing()) {
            return;
        }
        
        // The method name is fetched only for logging, and a null request is tolerated.
        String method = request != null ? request.getMethod() : null;
        ALog.d("DevicePageBusinessListener", "onALinkResponse()" + ": method: " + method);
        
        if (response != null) {
            ALinkResponse.Result result = response.getResult();
            // Only the INVOKE_NET_ERROR code triggers a reaction. Every other outcome, successful
            // or not, is only logged.
            if (result != null && "INVOKE_NET_ERROR".equals(result.code)) {
                showNetworkError();
            }
        }
    }
    
    // =========================================================================================================================
    // ARequest请求回调
    // =========================================================================================================================
    
    @Override
    public void onSuccess(ARequest request, AResponse response) {
        if (request != null && request.context != null
                && "METHOD_QUERYSCENECOUNT".equals((String) (request.context))) {
            // 场景数量查询的结果暂不处理
            if (response != null && response.getParseResult() != null && response.data != null
                    && deviceActivity != null && !deviceActivity.isFinishing()) {
            }
        }
    }
    
    @Override
    public void onFailed(ARequest request, String errorInfo) {
        
    }
    
    @Override
    public void onBadNetwork(ARequest request) {
        
    }
    
    @Override
    public boolean needUISafety() {
        return false;
    }
    
    // =========================================================================================================================
    // MTopRequest请求回调
    // =========================================================================================================================
    
    /**
     * MTopRequest请求成功
     */
    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        ALog.d("DevicePageBusinessListener", "MTopBusiness" + ".onSuccess()");
        // Both outcomes reach the same dispatcher, and each specific handler checks isSuccess
        // itself.
        handleMTopResponse(request, response);
    }
    
    /**
     * MTopRequest请求失败
     */
    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        ALog.d("DevicePageBusinessListener", "MTopBusiness" + ".onFailed()");
        handleMTopResponse(request, response);
    }
    
    /**
     * MTopBusiness全局请求的回调处理
     */
    private void handleMTopResponse(IMTopRequest request, MTopResponse response) {
        // The API name and outcome are logged before the activity check, so responses that are
        // later dropped still appear in the log.
        String api = response != null ? response.getApi() : null;
        ALog.d("DevicePageBusinessListener", "onMTopResponse(): api: " + api
                + (response != null && response.isSuccess() ? " success" : " failed"));
        
        if (deviceActivity == null || deviceActivity.isFinishing()) {
            return;
        }
        
        // 处理MtopAlinkCaseCaseActionRequest返回
        if (request != null && request instanceof MtopAlinkCaseCaseActionRequest) {
            // Scene-execution requests are matched by request class before any API-name
            // comparison, so their API name never reaches the branches below.
            handleSceneExecuteResponse((MtopAlinkCaseCaseActionRequest) request, response);
        }
        // 处理DeviceViewData.CmdData返回
        else if (response != null && response.reqContext != null
                && response.reqContext instanceof DeviceViewData.CmdData) {
            // A CmdData attached as reqContext marks the result of a device command. This check
            // runs ahead of the API-name dispatch.
            handleCmdResponse(request, response);
        }
        // 处理设备列表，场景列表，城市列表
        else {
            // mtop.alink.app.core.devices.index.query
            if ("mtop.alink.app.core.devices.index.query".equalsIgnoreCase(api)) {
                // The device list updates the loading view and then clears list state 2, whether
                // the call succeeded or not.
                handleDeviceListResponse(request, response);
                // 清除页面列表UI状态
                deviceActivity.cleanStatus(2);
            }
            // mtop.alink.home.scene.list
            else if ("mtop.alink.home.scene.list".equalsIgnoreCase(api)) {
                // The scene list state 4 is cleared after the handler runs, even when the handler
                // returned early because of a failure.
                handleSceneListResponse(request, response);
                // 清除页面场景列表UI状态
                deviceActivity.cleanStatus(4);
            }
            // mtop.alink.home.account.house.list
            else if ("mtop.alink.home.account.house.list".equalsIgnoreCase(api)) {
                handleHomeListResponse(request, response);
            }
            // mtop.alink.home.house.message.list
            else if ("mtop.alink.home.house.message.list".equalsIgnoreCase(api)) {
                // Message list state 9 is cleared the same way, regardless of the outcome.
                handleMessageListResponse(request, response);
                // 清除页面消息列表UI状态
                deviceActivity.cleanStatus(9);
            }
            // mtop.alink.home.location.list
            else if ("mtop.alink.home.location.list".equalsIgnoreCase(api)) {
                handleLocationListResponse(request, response);
            }
            // mtop.alink.home.defaultlocation.set
            else if ("mtop.alink.home.defaultlocation.set".equalsIgnoreCase(api)) {
                handleDefaultLocationSetResponse(request, response);
            }
            // mtop.alink.home.house.detail
            else if ("mtop.alink.home.house.detail".equalsIgnoreCase(api)) {
                handleHouseDetailResponse(request, response);
            }
            // mtop.alink.home.house.update
            else if ("mtop.alink.home.house.update".equalsIgnoreCase(api)) {
                handleHouseUpdateResponse(request, response);
            }
            
            // The network-error check covers every response that reached this API dispatch,
            // including an API name not matched above. Scene-execution and command results report
            // network errors in their own handlers instead.
            if (response != null && response.isNetworkError()) {
                showNetworkError();
            }
        }
    }
    
    private void handleDeviceListResponse(IMTopRequest request, MTopResponse response) {
        if (deviceActivity == null || deviceActivity.isFinishing()) {
            return;
        }
        
        // The request and response are passed on unchanged, and the activity decides how to show
        // success or failure.
        deviceActivity.updateDeviceLoadView(request, response);
    }
    
    private void handleSceneListResponse(IMTopRequest request, MTopResponse response) {
        // 处理返回结果
        if (response != null && !response.isSuccess()) {
            return;
        }
        
        if (deviceActivity == null || deviceActivity.isFinishing()) {
            return;
        }
        
        String jsonData = null;
        try {
            // The payload is serialized back to JSON text so one string can both be parsed and be
            // cached. Any failure here, including a non-Exception Throwable, abandons the update.
            jsonData = com.alibaba.fastjson.JSONObject.toJSONString(response.data.data);
        } catch (Exception ex) {
            ALog.e("DevicePageBusinessListener", "onMTopResponse_requestSceneList()", ex);
            return;
        } catch (Throwable t) {
            // 其他错误直接放弃处理
            return;
        }
        // Empty text leaves nothing to show or cache.
        if (jsonData == null || jsonData.length() <= 0) {
            return;
        }
        
        SceneListViewData data = null;
        try {
            // A parse failure is only logged, and execution continues with data still null.
            data = com.alibaba.fastjson.JSONObject.parseObject(jsonData,
                    SceneListViewData.class);
        } catch (Exception ex) {
            ALog.e("DevicePageBusinessListener", "onMTopResponse_requestSceneList()", ex);
        }
        
        if (data != null) {
            if (deviceActivity != null) {
                // The parsed service list is pushed first, then message 4096 asks the activity to
                // react.
                deviceActivity.updateSceneViewData(data.serviceList);
                deviceActivity.sendMessage(4096, 0, 0, null);
            }
        }
        // The cache stores the raw JSON text rather than the parsed object, so it is written even
        // when parsing failed.
        deviceActivity.updateCache_SceneViewData(jsonData);
    }
    
    /**
     * Follows the same sequence as the scene list (serialize, parse, push, cache), but uses
     * HomeBeanList, the house list and message 24577.
     */
    private void handleHomeListResponse(IMTopRequest request, MTopResponse response) {
        // 处理返回结果
        if (response != null && !response.isSuccess()) {
            return;
        }
        
        if (deviceActivity == null || deviceActivity.isFinishing()) {
            return;
        }
        
        String jsonData = null;
        try {
            jsonData = com.alibaba.fastjson.JSONObject.toJSONString(response.data.data);
        } catch (Exception ex) {
            ALog.e("DevicePageBusinessListener", "onMTopResponse_requestHomeData()", ex);
            return;
        } catch (Throwable t) {
            // 其他错误直接放弃处理
            return;
        }
        if (jsonData == null || jsonData.length() <= 0) {
            return;
        }
        
        HomeBeanList data = null;
        try {
            data = com.alibaba.fastjson.JSONObject.parseObject(jsonData, HomeBeanList.class);
        } catch (Exception ex) {
            ALog.e("DevicePageBusinessListener", "onMTopResponse_requestHomeData()", ex);
        }
        
        if (data != null) {
            if (deviceActivity != null) {
                deviceActivity.updateHomeListData(data.houseList);
                deviceActivity.sendMessage(24577, 0, 0, null);
            }
        }
        // The cache is written even when parsing into HomeBeanList failed.
        deviceActivity.updateCache_HomeListData(jsonData);
    }
    
    private void handleMessageListResponse(IMTopRequest request, MTopResponse response) {
        // 处理返回结果
        if (response != null && !response.isSuccess()) {
            return;
        }
        
        if (deviceActivity == null || deviceActivity.isFinishing()) {
            return;
        }
        
        String jsonData = null;
        try {
            jsonData = com.alibaba.fastjson.JSONObject.toJSONString(response.data.data);
        } catch (Exception ex) {
            ALog.e("DevicePageBusinessListener", "onMTopResponse_requestHomeData()", ex);
            return;
        } catch (Throwable t) {
            // 其他错误直接放弃处理
            return;
        }
        if (jsonData == null || jsonData.length() <= 0) {
            return;
        }
        
        List<DynamicMsgViewData> data = null;
        try {
            // The payload must be a JSON array here; text holding a single object makes parseArray
            // fail, and that failure is logged.
            data = com.alibaba.fastjson.JSONObject.parseArray(jsonData, DynamicMsgViewData.class);
        } catch (Exception ex) {
            ALog.e("DevicePageBusinessListener", "onMTopResponse_requestHomeData()", ex);
        }
        
        if (data != null) {
            if (deviceActivity != null) {
                deviceActivity.updateDynamicMsgViewData(data);
                deviceActivity.sendMessage(4096, 0, 0, null);
            }
        }
        // The raw message JSON is cached even if parsing failed.
        deviceActivity.updateCache_MessageListData(jsonData);
    }
    
    /**
     * Only failures produce output; a successful scene execution posts nothing.
     */
    private void handleSceneExecuteResponse(MtopAlinkCaseCaseActionRequest request,
                                            MTopResponse response) {
        if (response == null || deviceActivity == null || deviceActivity.isFinishing()) {
            return;
        }
        
        // 获取一键执行的数据
        SceneViewData sceneViewData = (SceneViewData) response.reqContext;
        // The SceneViewData attached when the request was sent comes back as reqContext. Without
        // it, the failure is not reported.
        if (sceneViewData == null) {
            return;
        }
        
        // A failure is reported only when the underlying MTOP response exists. A network error
        // uses the bad-network string, any other error uses the server description, and an empty
        // result falls back to the generic scene-execute text.
        if (!response.isSuccess() && response.originalMtopResponse != null) {
            String error = null;
            
            if (response.originalMtopResponse.isNetworkError()) {
                // 网络错误
                error = AlinkApplication.getInstance()
                        .getString(ResourceIds.StringIds.home3_device_error_badnetwork);
            } else {
                // ERROR返回
                if (response.data != null) {
                    error = response.data.description;
                }
            }
            if (TextUtils.isEmpty(error)) {
                error = AlinkApplication.getInstance().getString(
                        ResourceIds.StringIds.home4_device_error_scene_execute_cmd);
            }
            // Message 12289 carries the error text as its object.
            deviceActivity.sendMessage(12289, 0, 0, error);
        }
    }
    
    /**
     * Chooses between three outcomes. A success is logged, and an API failure reports the network
     * string or the MTOP return message. A business failure reports the data description or
     * generic text, followed by its code in parentheses.
     */
    private void handleCmdResponse(IMTopRequest request, MTopResponse response) {
        if (response == null || deviceActivity == null || deviceActivity.isFinishing()) {
            return;
        }
        
        // 获取cmd的返回值
        DeviceViewData.CmdData cmdData = (DeviceViewData.CmdData) response.reqContext;
        if (cmdData == null) {
            return;
        }
        
        String error = null;
        
        // On success, error stays null, so nothing is posted at the end.
        if (response.isSuccess()) { // 是API成功
            ALog.d("DevicePageBusinessListener", "run API success: " + cmdData.vCmd);
            
        } else if (response.originalMtopResponse != null
                && !response.originalMtopResponse.isApiSuccess()) {
            // API失败，与MTOP的接口通信正常但是返回的错误
            if (response.originalMtopResponse.isNetworkError()) {
                // 网络错误
                error = AlinkApplication.getInstance()
                        .getString(ResourceIds.StringIds.home3_device_error_badnetwork);
            } else {
                // ERROR返回
                error = response.originalMtopResponse.getRetMsg();
            }
            // A blank return message falls back to the generic device-command text.
            if (TextUtils.isEmpty(error)) {
                error = AlinkApplication.getInstance().getString(
                        ResourceIds.StringIds.home3_device_error_device_execute_cmd);
            }
        } else if (response.data != null) {
            if (response.data.description != null) {
                error = response.data.description;
            } else {
                error = AlinkApplication.getInstance().getString(
                        ResourceIds.StringIds.home3_device_error_device_execute_cmd);
            }
            
            if (response.data.code != null) {
                // The code is appended after the generic text as well, so a missing description
                // with code "7" produces the generic text followed by "(7)".
                error += "(" + response.data.code + ")";
            }
            
        }
        
        // 专门用于新的错误提示
        if (error != null) {
            // error is still null both after a success and after a failure that carries no data,
            // so in those cases nothing is posted.
            deviceActivity.sendMessage(12289, 0, 0, error);
        }
    }
    
    private void handleLocationListResponse(IMTopRequest request, MTopResponse response) {
        // 处理返回结果
        if (response != null && !response.isSuccess()) {
            return;
        }
        
        if (deviceActivity == null || deviceActivity.isFinishing()) {
            return;
        }
        
        String jsonData = null;
        try {
            // Earlier returns (failed response, payload that cannot be serialized, empty text)
            // exit without posting message 32769.
            jsonData = com.alibaba.fastjson.JSONObject.toJSONString(response.data.data);
        } catch (Exception ex) {
            ALog.e("DevicePageBusinessListener", "onMTopResponse_onGetLocationList()", ex);
            return;
        } catch (Throwable t) {
            // 其他错误直接放弃处理
            return;
        }
        if (jsonData == null || jsonData.length() <= 0) {
            return;
        }
        
        List<LocationData> data = null;
        try {
            // A parse failure leaves data null, and the code below then treats the list as having
            // no default location.
            data = com.alibaba.fastjson.JSONObject.parseArray(jsonData, LocationData.class);
        } catch (Exception ex) {
            ALog.e("DevicePageBusinessListener", "onMTopResponse_onGetLocationList()", ex);
        }
        boolean hasDefaultLocation = false;
        if (data != null && data.size() > 0) {
            // The search stops at the first entry marked default whose province, city and district
            // are all non-empty. A default entry missing any of the three is skipped, and the
            // search continues.
            for (int i = 0; i < data.size(); i++) {
                LocationData locationData = data.get(i);
                if (locationData.isDefault) {
                    if (!TextUtils.isEmpty(locationData.province)
                            && !TextUtils.isEmpty(locationData.city)
                            && !TextUtils.isEmpty(locationData.district)) {
                        hasDefaultLocation = true;
                        // The cache is only ever set to true here; nothing in this method writes
                        // false.
                        deviceActivity.updateCache_DefaultLocation(hasDefaultLocation);
                        break;
                    }
                }
            }
        }
        // An unparsable list, an empty list, or a list without a complete default posts message
        // 32769 with no payload.
        if (!hasDefaultLocation) {
            ALog.i("DevicePageBusinessListener", "location info null");
            deviceActivity.sendMessage(32769, 0, 0,
                    null);
        }
    }
    
    private void handleDefaultLocationSetResponse(IMTopRequest request, MTopResponse response) {
        // A null response counts as success here, and the result text is shown without an activity
        // check.
        if (response != null && !response.isSuccess()) {
            deviceActivity.sendMessage(
                    12289,
                    0,
                    0,
                    deviceActivity.getString(ResourceIds.StringIds.home3_location_setting_fail));
        } else {
            deviceActivity.sendMessage(
                    12289,
                    0,
                    0,
                    deviceActivity.getString(ResourceIds.StringIds.home3_location_setting_success));
        }
    }
    
    private void handleHouseDetailResponse(IMTopRequest request, MTopResponse response) {
        if (response != null && !response.isSuccess()) {
            return;
        }
        
        if (deviceActivity == null || deviceActivity.isFinishing()) {
            return;
        }
        
        // The payload is cast straight to JSONObject. A null payload ends handling without any
        // message.
        JSONObject data = (JSONObject) response.data.data;
        if (data != null) {
            // The location counts as set only when all three keys exist and hold non-empty
            // strings. Anything less posts message 32769, the same as the location-list case.
            if (data.containsKey("province") && data.containsKey("city")
                    && data.containsKey("district")
                    && !TextUtils.isEmpty(data.getString("province"))
                    && !TextUtils.isEmpty(data.getString("city"))
                    && !TextUtils.isEmpty(data.getString("district"))) {
                deviceActivity.updateCache_DefaultLocation(true);
            } else {
                ALog.i("DevicePageBusinessListener", "location info null");
                deviceActivity.sendMessage(32769, 0, 0,
                        null);
            }
        }
    }
    
    /**
     * Posts the same success and failure texts as the default-location handler, with the same
     * null-response rule.
     */
    private void handleHouseUpdateResponse(IMTopRequest request, MTopResponse response) {
        if (response != null && !response.isSuccess()) {
            deviceActivity.sendMessage(
                    12289,
                    0,
                    0,
                    deviceActivity.getString(ResourceIds.StringIds.home3_location_setting_fail));
        } else {
            deviceActivity.sendMessage(
                    12289,
                    0,
                    0,
                    deviceActivity.getString(ResourceIds.StringIds.home3_location_setting_success));
        }
    }
    
    /**
     * Shared by the ALink and MTop paths. It posts message 16385 with no payload and does not
     * check the activity first.
     */
    private void showNetworkError() {
        deviceActivity.sendMessage(16385, 0, 0, null);
    }
    
}
