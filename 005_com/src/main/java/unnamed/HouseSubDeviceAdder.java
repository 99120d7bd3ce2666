/*
 * Binds a sub-device to a home gateway by sending a bind request, then waits for the result on two
 * paths: a pushed downstream command and a timed check request. The gateway UUID must be set
 * first. startConnectSubDevice registers the push listener and sends the bind request; its
 * response supplies a traceId and may override the timeout, which then arms the Timer. When the
 * Timer fires, a check-bind request reports success or failure, or re-arms the Timer while the
 * result is undecided. The subDeviceFound flag is shared by both paths so that only one success
 * reaches the callback. stopConnect unregisters the listener and cancels the Timer.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.models.DeviceModel;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkHomeSubdeviceBindRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkHomeSubdeviceCheckbindRequest;
import com.aliyun.alink.page.adddevice.subdevice.IAddSubDevice;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HouseSubDeviceAdder implements IAddSubDevice {

    private String gatewayUuid;
    /**
     * Replaced by the server's traceTimeout whenever that value is nonzero. With the default, each
     * wait is 60 * 1000 = 60000 ms.
     */
    private int timeoutSeconds = 60;    // 调用中间请求的超时时间，超过后调用服务端接口检查子设备是否绑定成功
    private String traceId = null;      // 中间请求返回的traceId
    /**
     * Stored on each start and used by all later success and failure reports, including those
     * raised from the Timer thread.
     */
    private IConfigCallback callback = null;
    /**
     * Created lazily once and reused across attempts, so the same instance is registered and later
     * unregistered.
     */
    private DownstreamListener downstreamListener = null;
    /**
     * Holds at most one pending check; startTimer replaces it and the success and failure paths
     * cancel it.
     */
    private Timer timer = null;
    private boolean subDeviceFound = false; // 是否已经找到子设备

    /**
     * Must be called before startConnectSubDevice; with no UUID set, the start fails immediately
     * with code 621.
     */
    public void setContextInfo(String gwUuid) {
        this.gatewayUuid = gwUuid;
    }

    @Override
    public void startConnectSubDevice(IConfigCallback callback, DeviceModel deviceModel) {
        this.callback = callback;
        // Fails fast with 621 when the gateway UUID, the model object or its model string is
        // empty. This happens before the listener is registered or any request is sent.
        if (TextUtils.isEmpty(gatewayUuid) || deviceModel == null || TextUtils.isEmpty(deviceModel.getDeviceModel())) {
            ALog.d("AddHouseSubDeviceImp", "startConnectSubDevice(), gwUuid or sub model is empty");
            DCErrorCode err = new DCErrorCode("Home_AddSub_PARAMS_EMPTY", 621);
            if (callback != null) {
                callback.onFailure(err);
            }
            return;
        }
        if (downstreamListener == null) {
            downstreamListener = new DownstreamListener();
        }
        // Registered before the bind request goes out, so a push that arrives while the request is
        // in flight is still handled.
        WsfNetClient.getInstance().registerDownstreamCommandListener(downstreamListener, true);
        // Reset for each attempt so that an earlier success or traceId does not affect this one.
        subDeviceFound = false;
        traceId = null;
        MtopAlinkHomeSubdeviceBindRequest request = new MtopAlinkHomeSubdeviceBindRequest();
        request.setGatewayUuid(gatewayUuid);
        request.setModel(deviceModel.getDeviceModel());
        MTopBusiness business = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d("AddHouseSubDeviceImp", "onSuccess: ");
                // A null response or null data returns without arming the Timer or calling the
                // callback.
                if (response == null || response.data == null) {
                    return;
                }
                ALog.d("AddHouseSubDeviceImp", "MtopAlinkHomeSubdeviceBindRequest(),onSuccess, rsp" + response.data.toString());
                try {
                    // The traceId and the timeout are read only when the response code is "1000".
                    // A missing traceTimeout gives 0 from getIntValue, so the current timeout is
                    // kept.
                    if (response.data.code.equals("1000")) {
                        JSONObject jsonObject = (JSONObject) response.data.data;
                        traceId = jsonObject.getString("traceId");
                        int serverSuggestTimeoutSeconds = jsonObject.getIntValue("traceTimeout");
                        if (serverSuggestTimeoutSeconds != 0) {
                            // 更新上下文参数
                            timeoutSeconds = serverSuggestTimeoutSeconds;
                        }
                        startTimer();
                    }
                } catch (Exception e) {
                    ALog.d("AddHouseSubDeviceImp", "MtopAlinkHomeSubdeviceBindRequest, error = " + e.toString());
                }
                // Also reached when the code is not "1000" or parsing throws. The later check then
                // finds traceId empty and reports 620. startTimer cancels any earlier Timer, so a
                // second call here still leaves one pending check.
                startTimer();
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d("AddHouseSubDeviceImp", "MtopAlinkHomeSubdeviceBindRequest,onFailed: ");
                // Failure is reported through handleFailure, which also cancels any armed Timer.
                // The listener stays registered until stopConnect.
                DCErrorCode err = DCErrorCode.parseMtopRsp(response);
                handleFailure(err);
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        business.request(request, null);
    }

    @Override
    public void stopConnect() {
        if (downstreamListener != null) {
            WsfNetClient.getInstance().unregisterDownstreamCommandListener(downstreamListener);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer() {
        ALog.d("AddHouseSubDeviceImp", "startTimer: call");
        // A cancelled java.util.Timer cannot schedule new tasks, so a fresh Timer is created each
        // time instead of reusing the old one.
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ALog.d("AddHouseSubDeviceImp", "run: timout ");
                checkSubBind2();
            }
        };
        // One-shot delay in milliseconds. For example, a server value of 30 gives 30000 ms before
        // checkSubBind2 runs on the Timer's thread.
        timer.schedule(task, timeoutSeconds * 1000);
    }

    private void checkSubBind2() {
        ALog.d("AddHouseSubDeviceImp", "checkSubBind(), call, traceId = " + traceId + " , gwUuid = " + gatewayUuid);
        // Without a traceId from the bind response, no check can be made, and the attempt ends as
        // a timeout with 620.
        if (TextUtils.isEmpty(gatewayUuid) || TextUtils.isEmpty(traceId)) {
            DCErrorCode err = new DCErrorCode("Home_AddSub_Timeout", 620);
            if (callback != null) {
                callback.onFailure(err);
            }
            return;
        }
        MtopAlinkHomeSubdeviceCheckbindRequest request = new MtopAlinkHomeSubdeviceCheckbindRequest();
        request.setGatewayUuid(gatewayUuid);
        request.setTraceId(traceId);
        MTopBusiness business = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d("AddHouseSubDeviceImp", "onSuccess: ");
                // A push may already have delivered success, in which case this late check result
                // is dropped.
                if (subDeviceFound || response == null || response.data == null) {
                    return;
                }
                ALog.d("AddHouseSubDeviceImp", "mtop.alink.home.subdevice.checkbind,onSuccess, rsp" + response.data.toString());
                try {
                    if (response.data.code.equals("1000")) {
                        JSONObject jsonObject = (JSONObject) response.data.data;
                        String resultCode = jsonObject.getString("resultCode");
                        String subUuid = jsonObject.getString("subUuid");
                        // A "fail" result, or any result without a subUuid, ends the attempt. The
                        // server detail becomes the error text with code 622, or a timeout (620)
                        // is reported when no detail is given.
                        if ("fail".equals(resultCode) || TextUtils.isEmpty(subUuid)) {
                            String detail = jsonObject.getString("detail");
                            DCErrorCode err = null;
                            if (TextUtils.isEmpty(detail)) {
                                // 无详细描述， 按超时上报
                                err = new DCErrorCode("Home_AddSub_Timeout", 620);
                            } else {
                                err = new DCErrorCode(detail, 622);
                            }
                            if (callback != null) {
                                callback.onFailure(err);
                            }
                            return;
                        } else if ("success".equals(resultCode)) {
                            handleSuccess(subUuid);
                            return;
                        }
                    }
                } catch (Exception e) {
                    ALog.d("AddHouseSubDeviceImp", "mtop.alink.home.subdevice.checkbind, error = " + e.toString());
                }
                // 结果未定时继续轮询
                startTimer();
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                // A failed check request ends the attempt with 620 and does not re-arm the Timer.
                if (subDeviceFound) {
                    return;
                }
                DCErrorCode err = new DCErrorCode("Home_AddSub_Timeout", 620);
                if (callback != null) {
                    callback.onFailure(err);
                }
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        business.request(request, null);
    }

    /**
     * Can be reached from both the push and the poll path; subDeviceFound ensures only the first
     * success is delivered.
     */
    private void handleSuccess(String subUuid) {
        if (subDeviceFound) {
            return;
        }
        subDeviceFound = true;
        if (timer != null) {
            timer.cancel();
        }
        if (callback == null) {
            ALog.d("AddHouseSubDeviceImp", "handleSuccCallback: call, but callback is empty");
            return;
        }
        // The callback receives a single-entry map whose "uuid" key holds the sub-device UUID.
        Map<String, Object> maps = new HashMap<>();
        maps.put("uuid", subUuid);
        callback.onSuccess(maps);
    }

    private void handleFailure(DCErrorCode err) {
        if (timer != null) {
            timer.cancel();
        }
        if (callback != null) {
            callback.onFailure(err);
        }
    }

    /**
     * Handles pushed bind results. Only commands accepted by filter reach onCommand, and success
     * is taken only when the pushed gateway UUID equals this adder's.
     */
    class DownstreamListener implements IWSFNetDownstreamCommandListener {
        private DownstreamListener() {}

        @Override
        public void onCommand(String data) {
            ALog.d("AddHouseSubDeviceImp", "onCommand(),data=" + data);
            if (subDeviceFound) {
                ALog.d("AddHouseSubDeviceImp", "onCommand: has found sub device, ignore.");
                return;
            }
            try {
                // A malformed payload, such as one with no "params" object, throws here and is
                // only logged, so polling continues.
                JSONObject rspJson = JSON.parseObject(data);
                JSONObject params = rspJson.getJSONObject("params");
                params.getString("resultCode");
                String gwUuid = params.getString("gatewayUuid");
                String subUuid = params.getString("subUuid");
                if (!TextUtils.isEmpty(gwUuid) && !TextUtils.isEmpty(gatewayUuid) && gwUuid.equals(gatewayUuid) && !TextUtils.isEmpty(subUuid)) {
                    handleSuccess(subUuid);
                }
            } catch (Exception e) {
                ALog.d("AddHouseSubDeviceImp", "onCommand(), parse error, e=" + e);
            }
        }

        @Override
        public boolean filter(String s) {
            // Only the command name "subDeviceBindResult" is accepted; null, empty and any other
            // names are rejected.
            if (!TextUtils.isEmpty(s) && s.equals("subDeviceBindResult")) {
                return true;
            }
            return false;
        }
    }
}
