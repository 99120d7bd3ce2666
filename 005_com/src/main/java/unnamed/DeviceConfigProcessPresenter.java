/*
 * Presents the add-device progress flow and drives each device through provisioning, registration,
 * binding and a final info update. setupStepList builds the visible steps, each carrying a 1-based
 * index. startProvision maps the type string to SDK parameters, arms the timeout and starts the
 * SDK with a ProvisionCallback. That callback either advances the SoftAP steps or, once the device
 * reports a MAC, serial number, uuid or auth request, calls registerDeviceByUser,
 * bindDeviceByUser, updateDeviceInfo or authDevice. The provisioning flag, timeoutTimer and
 * context are shared across these calls, and every failure path ends in onProvisionFail, which
 * stops provisioning before the fail page is shown on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.devicecenter.deviceauth.DeviceAuthBusiness;
import com.aliyun.alink.business.devicecenter.deviceauth.IDeviceAuthListener;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCAliMode;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCType;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.iviews.IDeviceConfigProcessFragment;
import com.aliyun.alink.page.adddevice.models.DeviceConfigProcessItemModel;
import cyvolor.mtop.alink.app.core.device.update.info.MtopAlinkAppCoreDeviceUpdateInfoRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppCoreModelGetinfoRequest;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Drives the add-device progress screen: starts Wi-Fi provisioning through DeviceCenterBiz,
 * enforces an 80 second timeout, then registers and binds the device to the user and reports each
 * step to the view.
 */
public class DeviceConfigProcessPresenter {
    /**
     * Receives every step refresh and page change; it must be set before any flow starts, because
     * every path calls it.
     */
    private IDeviceConfigProcessFragment view;
    /**
     * Stays null until startProvision stores it; it is later handed to stopProvision from
     * callbacks that have no context of their own.
     */
    private Context context = null;
    /**
     * Each item carries the 1-based step index of its string-array entry, not its list position,
     * so the short list starts at index 4; updateStepStatus matches on that index.
     */
    private List<DeviceConfigProcessItemModel> stepList = new ArrayList();
    /**
     * True only between the start of the SDK config and the next stopProvision;
     * ProvisionCallback.onSuccess drops events while it is false, so reports that arrive after a
     * stop, timeout or failure have no effect.
     */
    private boolean provisioning = false;
    /**
     * Non-null only while a timeout is armed; stopProvision cancels it and clears it, so later
     * server steps cannot be failed by the timer.
     */
    private Timer timeoutTimer = null;
    /**
     * Model passed to startProvision; it stands in when the device reports no model, is sent by
     * updateDeviceInfo, and is attached to bind tracking events.
     */
    private String deviceModel = null;
    /**
     * Cleared at each startProvision and then overwritten with whatever model the SDK reports,
     * which may be null.
     */
    private String deviceRspModel = null;
    private final String processTag = "DeviceConfigProcessPresenter";
    private final String configProcessTag = "ConfigProcess";
    private final String sdkEventName = "wificonfig_sdk";

    public DeviceConfigProcessPresenter(IDeviceConfigProcessFragment v) {
        this.view = v;
    }

    public void setDeviceRspModel(String rsp) {
        this.deviceRspModel = rsp;
    }

    /**
     * The full list is used only when skipSetup is false and either aliMode is "SoftAP" or type is
     * "alibaba_softap"; otherwise the first three entries are dropped. For a six-entry array, the
     * full list has indices 1 to 6 and the short list has 4, 5 and 6. The first item in either
     * list becomes DOING, so the array needs more than three entries or get(0) throws. type is
     * only dereferenced when skipSetup is false and aliMode is not "SoftAP".
     */
    public void setupStepList(boolean skipSetup, String aliMode, String type) {
        String[] array = AlinkApplication.getInstance().getResources().getStringArray(R.array.adddevice_stringarray_processsteps);
        if (!skipSetup && (!TextUtils.isEmpty(aliMode) && aliMode.equals("SoftAP") || type.equals("alibaba_softap"))) {
            this.stepList.clear();
            for (int i = 0; i < array.length; i++) {
                DeviceConfigProcessItemModel tmpItem = new DeviceConfigProcessItemModel(DeviceConfigProcessItemModel.StepStatus.TODO, array[i], i + 1);
                this.stepList.add(tmpItem);
            }
        } else {
            this.stepList.clear();
            for (int i2 = 3; i2 < array.length; i2++) {
                DeviceConfigProcessItemModel tmpItem2 = new DeviceConfigProcessItemModel(DeviceConfigProcessItemModel.StepStatus.TODO, array[i2], i2 + 1);
                this.stepList.add(tmpItem2);
            }
        }
        this.stepList.get(0).setStepStatus(DeviceConfigProcessItemModel.StepStatus.DOING);
        this.view.refreshStepStatus(this.stepList);
    }

    /**
     * Runs the register and bind path without any provisioning, using a fixed model and MAC and no
     * serial number. Registration starts before the model fields are assigned, so only the
     * asynchronous callbacks see the new values.
     */
    public void test() {
        registerDeviceByUser("DEMO_KITCHEN_OVEN_MODEL1", "00:00:5E:00:53:01", null);
        this.deviceModel = "DEMO_KITCHEN_OVEN_MODEL1";
        this.deviceRspModel = "DEMO_KITCHEN_OVEN_MODEL1";
    }

    /**
     * Used for devices that report CODE_FOUND_WAIT_AUTH_DEVICE. It marks step 5 (the register/auth
     * step) DOING. On success it goes straight to the success page with the uuid from the
     * listener, without a bind or info update. Unlike updateStepStatus, the listener calls the
     * view directly rather than posting to the UI thread.
     */
    public void authDevice(String deviceId, final String model) {
        updateStepStatus(5, DeviceConfigProcessItemModel.StepStatus.DOING);
        DeviceCenterBiz.getInstance().authDevice(deviceId, model, new IDeviceAuthListener() {
            @Override
            public void onStatusChange(DeviceAuthBusiness.STATUS status) {
            }

            @Override
            public void onSuccess(String originUuid) {
                ALog.d("DeviceConfigProcessPresenter", "auth onSuccess");
                TbsTracker.TBSBindEvent("succ", "AUTH", model);
                DeviceCenterBiz.getInstance().stopDeviceConfig();
                DeviceConfigProcessPresenter.this.view.toSuccPage(originUuid);
            }

            @Override
            public void onFail(DCErrorCode error) {
                ALog.d("DeviceConfigProcessPresenter", "auth ,onFail," + error.toString());
                TbsTracker.TBSBindEvent("fail", "AUTH(" + error.id + ")", model);
                // 3204 is the same code the bind path tracks as BIND(3204) when a device already
                // has a manager. Instead of failing, the manager nickname is read from the JSON in
                // error.extra and the view is asked to start manager authorization.
                if (error.id == 3204) {
                    JSONObject obj = JSON.parseObject(error.extra);
                    String mgrNick = obj.getString("mgrNick");
                    ALog.d("DeviceConfigProcessPresenter", "auth,onFail,3204,管理员账号" + mgrNick);
                    DeviceConfigProcessPresenter.this.view.deviceManagerAuth(mgrNick, null);
                    return;
                }
                DeviceConfigProcessPresenter.this.onProvisionFail();
            }
        });
    }

    /**
     * Each type string selects a parameter class and DCType, and aliVersion records which Alibaba
     * variant was chosen so it can go to the tracker. "alibaba" and "alibaba_smartconfig" give
     * version 1, the two smartconfig_v2 strings give version 2, and every other type leaves 0. For
     * example, "alibaba_smartconfig_v2_softap" yields AlibabaConfigParams with DCType.Alibaba and
     * aliVersion 2. An unmatched type shows the update dialog and returns before any timer is
     * armed.
     */
    public void startProvision(Context context, String type, String ssid, String password, DCAliMode aliMode, String model, String modelExtra, String ssidPrefix) {
        ConfigParams params;
        int aliVersion = 0;
        this.context = context;
        this.deviceModel = model;
        if (type.equals("wifi")) {
            BelderixConfigParams params2 = new BelderixConfigParams();
            params2.type = DCType.BeldeRix;
            try {
                // A failed IP lookup is only logged; intIp keeps its default and provisioning
                // still starts.
                params2.intIp = AlinkHelper.getCurrentIP(context);
            } catch (Exception e) {
                ALog.d("DeviceConfigProcessPresenter", "get int ip error.");
            }
            params = params2;
        } else if (type.equals("xiaok")) {
            params = new ConfigParams();
            params.type = DCType.XK;
        } else if (type.equals("donglian")) {
            params = new ConfigParams();
            params.type = DCType.DL;
        } else if (type.equals("hanfeng")) {
            params = new ConfigParams();
            params.type = DCType.HF;
        } else if (type.equals("alibaba_softap")) {
            params = new AlibabaConfigParams();
            params.type = DCType.Alibaba;
        } else if (!type.equals("alibaba") && !type.equals("alibaba_smartconfig")) {
            if (!type.equals("alibaba_smartconfig_v2") && !type.equals("alibaba_smartconfig_v2_softap")) {
                if (type.equals("media")) {
                    MideaConfigParams params3 = new MideaConfigParams();
                    params3.type = DCType.Midea;
                    params3.qrcode = AppConfig.testToken;
                    MideaConfigParams params4 = params3;
                    params = params4;
                } else if (type.equals("alibaba_cloudconfig")) {
                    AlibabaConfigParams params5 = new AlibabaConfigParams();
                    params5.type = DCType.ACP;
                    params = params5;
                } else if (type.equals("opple")) {
                    OppleConfigParams params6 = new OppleConfigParams();
                    params6.type = DCType.Opple;
                    try {
                        params6.intIp = AlinkHelper.getCurrentIP(context);
                    } catch (Exception e2) {
                        ALog.d("DeviceConfigProcessPresenter", "get int ip error.");
                    }
                    params = params6;
                } else if (type.equals("ixbenix")) {
                    params = new ConfigParams();
                    params.type = DCType.Ixbenix;
                } else {
                    ALog.e("DeviceConfigProcessPresenter", "startProvision(),cannot match type!");
                    this.view.showUpdateDialog();
                    return;
                }
            } else {
                AlibabaConfigParams params7 = new AlibabaConfigParams();
                params7.type = DCType.Alibaba;
                params7.aliVersion = 2;
                params = params7;
                aliVersion = 2;
            }
        } else {
            AlibabaConfigParams params8 = new AlibabaConfigParams();
            params8.type = DCType.Alibaba;
            params8.aliVersion = 1;
            params = params8;
            aliVersion = 1;
        }
        params.ssid = ssid;
        params.password = password;
        // Only the Alibaba-family parameter classes take aliMode, ssidPrefix, model and
        // modelExtra; for other types these arguments are not used here.
        if (params instanceof AlibabaConfigParams) {
            ((AlibabaConfigParams) params).aliMode = aliMode;
            ((AlibabaConfigParams) params).ssidPrefix = ssidPrefix;
            ((AlibabaConfigParams) params).model = model;
            ((AlibabaConfigParams) params).modelExtra = modelExtra;
        }
        // For DCType.Alibaba, aliMode is dereferenced here, so it must be non-null. Router mode
        // also starts the tpsk exchange, which runs alongside the SDK, and any failure it reports
        // fails the whole flow.
        if (params.type.equals(DCType.Alibaba) && aliMode.equals(DCAliMode.Router)) {
            toggleRouterProvision2(model);
        }
        // Fail the provisioning if it has not finished within 80 seconds
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ALog.d("DeviceConfigProcessPresenter", "provosion timeout!");
                TbsTracker.TBSEnd("fail", "TIMEOUT");
                DeviceConfigProcessPresenter.this.onProvisionFail();
            }
        };
        // The daemon timer thread runs the task; onProvisionFail then posts the fail page to the
        // UI thread.
        this.timeoutTimer = new Timer(true);
        this.timeoutTimer.schedule(task, 80000L);
        try {
            // The flag is set before the SDK is started, so callbacks delivered during
            // startDeviceConfig are not discarded by the provisioning check.
            this.provisioning = true;
            this.deviceRspModel = null;
            ALog.d("DeviceConfigProcessPresenter", "startProvision(),type = " + params.type);
            // An empty or null password is passed through unchanged; any other password reaches
            // the tracker only as asterisks.
            TbsTracker.TBSBegin(type, ssid, TextUtils.isEmpty(password) ? password : "******", aliMode, model, modelExtra, ssidPrefix, aliVersion);
            TbsTracker.TBSEvent("wificonfig_sdk", "start");
            DeviceCenterBiz.getInstance().startDeviceConfig(context, params, new ProvisionCallback());
        } catch (Exception e3) {
            e3.printStackTrace();
            ALog.d("DeviceConfigProcessPresenter", "startProvision error");
            TbsTracker.TBSEvent("wificonfig_sdk", "startProvision error");
            onProvisionFail();
        }
    }

    /**
     * Can be called repeatedly, because a second call finds the timer already null. Register, bind
     * and the auth event all call it first, which stops the timeout before the server steps begin.
     */
    public void stopProvision(Context context) {
        this.provisioning = false;
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }
        try {
            // Errors from stopping the SDK are logged and swallowed, so callers still go on to
            // their next step.
            DeviceCenterBiz.getInstance().stopDeviceConfig();
        } catch (Exception e) {
            e.printStackTrace();
            ALog.d("DeviceConfigProcessPresenter", "stopProvision(),error," + e);
        }
    }

    /**
     * Handles two report shapes: maps with a "state" key that name a phase, and flat maps
     * identified only by uuid, mac or sn keys.
     */
    class ProvisionCallback implements IConfigCallback {
        private ProvisionCallback() {
        }

        @Override
        public void onSuccess(Map info) {
            try {
                if (!DeviceConfigProcessPresenter.this.provisioning) {
                    return;
                }
                TbsTracker.TBSEvent("wificonfig_sdk", info);
                ALog.d("DeviceConfigProcessPresenter", "success,info=" + JSONObject.toJSONString(info));
                if (info.containsKey("state")) {
                    String state = (String) info.get("state");
                    // PROVISION_SUCCESS without mac or sn does nothing, which leaves the timeout
                    // running until a later report arrives or it fires.
                    if (state.equals("PROVISION_SUCCESS")) {
                        if (info.containsKey("mac") || info.containsKey("sn")) {
                            String mac = (String) info.get("mac");
                            String sn = (String) info.get("sn");
                            String model = (String) info.get("model");
                            DeviceConfigProcessPresenter.this.setDeviceRspModel(model);
                            // The raw, possibly null model is stored as the response model, but
                            // registration falls back to the model given to startProvision.
                            if (TextUtils.isEmpty(model)) {
                                model = DeviceConfigProcessPresenter.this.deviceModel;
                            }
                            TbsTracker.TBSEnd("succ", null);
                            DeviceConfigProcessPresenter.this.registerDeviceByUser(model, mac, sn);
                            return;
                        }
                        return;
                    } else if (state.equals("ALIYUN_CONNECTED")) {
                        return;
                    } else {
                        // With a uuid the device already has an identity, so registration is
                        // skipped and binding starts directly.
                        if (state.equals("GOT_UUID")) {
                            String uuid = (String) info.get("uuid");
                            TbsTracker.TBSEnd("succ", null);
                            DeviceConfigProcessPresenter.this.bindDeviceByUser(uuid);
                            return;
                        } else if (state.equals("CONNECTED_SOFTAP")) {
                            DeviceConfigProcessPresenter.this.updateStepStatus(2, DeviceConfigProcessItemModel.StepStatus.DOING);
                            return;
                        } else if (state.equals("SOFTAP_SENDDATA")) {
                            DeviceConfigProcessPresenter.this.updateStepStatus(3, DeviceConfigProcessItemModel.StepStatus.DOING);
                            return;
                        } else if (state.equals("SOFTAP_RESTOREWIFI")) {
                            DeviceConfigProcessPresenter.this.updateStepStatus(4, DeviceConfigProcessItemModel.StepStatus.DOING);
                            return;
                        } else if (state.equals("CODE_FOUND_WAIT_AUTH_DEVICE ")) {
                            DeviceConfigProcessPresenter.this.stopProvision(DeviceConfigProcessPresenter.this.context);
                            String deviceid = (String) info.get("deviceID");
                            String model2 = (String) info.get("model");
                            TbsTracker.TBSEnd("succ", null);
                            DeviceConfigProcessPresenter.this.authDevice(deviceid, model2);
                            return;
                        } else {
                            return;
                        }
                    }
                } else if (info.containsKey("uuid") && !TextUtils.isEmpty((String) info.get("uuid"))) {
                    String uuid2 = (String) info.get("uuid");
                    DeviceConfigProcessPresenter.this.setDeviceRspModel((String) info.get("model"));
                    TbsTracker.TBSEnd("succ", null);
                    DeviceConfigProcessPresenter.this.bindDeviceByUser(uuid2);
                    return;
                } else if (info.containsKey("mac")) {
                    String mac2 = (String) info.get("mac");
                    String model3 = (String) info.get("model");
                    DeviceConfigProcessPresenter.this.setDeviceRspModel(model3);
                    if (TextUtils.isEmpty(model3)) {
                        model3 = DeviceConfigProcessPresenter.this.deviceModel;
                    }
                    TbsTracker.TBSEnd("succ", null);
                    DeviceConfigProcessPresenter.this.registerDeviceByUser(model3, mac2, null);
                    return;
                } else if (!info.containsKey("sn")) {
                    return;
                } else {
                    String sn2 = (String) info.get("sn");
                    String model4 = (String) info.get("model");
                    DeviceConfigProcessPresenter.this.setDeviceRspModel(model4);
                    if (TextUtils.isEmpty(model4)) {
                        model4 = DeviceConfigProcessPresenter.this.deviceModel;
                    }
                    TbsTracker.TBSEnd("succ", null);
                    DeviceConfigProcessPresenter.this.registerDeviceByUser(model4, null, sn2);
                    return;
                }
            } catch (Exception e) {
                ALog.d("DeviceConfigProcessPresenter", "startProvision Success，parse error");
                TbsTracker.TBSEvent("wificonfig_sdk", "startProvision Success，parse error");
            }
        }

        @Override
        public void onFailure(DCErrorCode error) {
            TbsTracker.TBSEnd("fail", "SDKFAIL" + error.toString());
            TbsTracker.TBSEvent("wificonfig_sdk", error.toString());
            DeviceConfigProcessPresenter.this.onProvisionFail();
        }
    }

    /**
     * Called from the timer thread, SDK callbacks and network listeners. It stops provisioning on
     * the caller's thread and switches to the UI thread only for the view call.
     */
    private void onProvisionFail() {
        stopProvision(this.context);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceConfigProcessPresenter.this.view.toFailPage();
            }
        });
    }

    /**
     * index is a step index, not a list position. Items with a lower index become SUCC, the
     * matching item gets stepStatus, and higher items are unchanged. On the short list 4, 5, 6, a
     * call with 6 and DOING sets 4 and 5 to SUCC and 6 to DOING. A call with 2 changes nothing
     * there, but a refresh is still posted.
     */
    private void updateStepStatus(int index, DeviceConfigProcessItemModel.StepStatus stepStatus) {
        for (int i = 0; i < this.stepList.size(); i++) {
            int curIndex = this.stepList.get(i).getIndex();
            if (curIndex < index) {
                this.stepList.get(i).setStepStatus(DeviceConfigProcessItemModel.StepStatus.SUCC);
            } else if (curIndex == index) {
                this.stepList.get(i).setStepStatus(stepStatus);
            }
        }
        // The list is changed on the caller's thread, and the same list object is then handed to
        // the view on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceConfigProcessPresenter.this.view.refreshStepStatus(DeviceConfigProcessPresenter.this.stepList);
            }
        });
    }

    /**
     * Either mac or sn may be null. Code "1000" is the only success and leads to binding with the
     * returned uuid. Any other code marks step 5 FAILED and passes the code in parentheses, along
     * with model, mac and sn, back to the view.
     */
    public void registerDeviceByUser(final String model, final String mac, final String sn) {
        stopProvision(this.context);
        updateStepStatus(5, DeviceConfigProcessItemModel.StepStatus.DOING);
        AddDeviceCommonRequest.mtopRegisterDeviceByUser(model, mac, sn, new AddDeviceCommonRequest.IRegisterDeviceByUser() {
            @Override
            public void onResult(String code, String uuid) {
                if (code.equals("1000")) {
                    DeviceConfigProcessPresenter.this.bindDeviceByUser(uuid);
                    return;
                }
                DeviceConfigProcessPresenter.this.updateStepStatus(5, DeviceConfigProcessItemModel.StepStatus.FAILED);
                TbsTracker.TBSBindEvent("fail", "REGISTER(" + code + ")", model);
                DeviceConfigProcessPresenter.this.view.registerFail("(" + code + ")", model, mac, sn);
            }
        });
    }

    /**
     * Stops provisioning again, which is harmless when it has already stopped, and marks step 6
     * DOING. Success marks step 6 SUCC and goes on to the info update. An existing manager sends
     * the view to manager authorization, and any other failure reports the code and uuid to
     * bindFail.
     */
    public void bindDeviceByUser(final String uuid) {
        stopProvision(this.context);
        updateStepStatus(6, DeviceConfigProcessItemModel.StepStatus.DOING);
        AddDeviceCommonRequest.mtopBindDeviceByUser(uuid, new AddDeviceCommonRequest.IBindDeviceByUserDetail() {
            @Override
            public void onSuccess() {
                DeviceConfigProcessPresenter.this.updateStepStatus(6, DeviceConfigProcessItemModel.StepStatus.SUCC);
                DeviceConfigProcessPresenter.this.updateDeviceInfo(uuid, true);
            }

            @Override
            public void onDevExistMgr(String mgrName, String extra) {
                DeviceConfigProcessPresenter.this.updateStepStatus(6, DeviceConfigProcessItemModel.StepStatus.FAILED);
                TbsTracker.TBSBindEvent("fail", "BIND(3204)", DeviceConfigProcessPresenter.this.deviceModel);
                DeviceConfigProcessPresenter.this.view.deviceManagerAuth(mgrName, extra);
            }

            @Override
            public void onFail(String code, String msg) {
                DeviceConfigProcessPresenter.this.updateStepStatus(6, DeviceConfigProcessItemModel.StepStatus.FAILED);
                TbsTracker.TBSBindEvent("fail", "BIND(" + code + ")", DeviceConfigProcessPresenter.this.deviceModel);
                DeviceConfigProcessPresenter.this.view.bindFail("(" + code + ")", uuid);
            }
        });
    }

    /**
     * Sends an empty nickname and, when name is true and deviceModel is non-empty, the model. Both
     * the success and failure listeners track success and open the success page, so the bind
     * result alone decides the outcome.
     */
    private void updateDeviceInfo(final String uuid, boolean name) {
        MTopBusiness getStatusBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceUpdateInfoRequest request = new MtopAlinkAppCoreDeviceUpdateInfoRequest();
        request.setUuid(uuid);
        request.setNickName("");
        if (name && !TextUtils.isEmpty(this.deviceModel)) {
            request.setModel(this.deviceModel);
        }
        getStatusBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest mtopRequest, MTopResponse response) {
                ALog.d("DeviceConfigProcessPresenter", "updateDeviceInfo,success");
                TbsTracker.TBSBindEvent("succ", null, DeviceConfigProcessPresenter.this.deviceModel);
                DeviceConfigProcessPresenter.this.view.toSuccPage(uuid);
            }

            @Override
            public void onFailed(IMTopRequest mtopRequest, MTopResponse response) {
                ALog.d("DeviceConfigProcessPresenter", "updateDeviceInfo,fail");
                TbsTracker.TBSBindEvent("succ", null, DeviceConfigProcessPresenter.this.deviceModel);
                DeviceConfigProcessPresenter.this.view.toSuccPage(uuid);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        getStatusBusiness.request(request, null);
    }

    /**
     * Does nothing beyond a log when model or AppConfig.testAccount is empty, and provisioning
     * continues. Otherwise it fetches the model info, reads tpsk and sends a setDeviceStatus
     * request that uses AppConfig.testAccount as the uuid field. Every failure along the way calls
     * onProvisionFail.
     */
    private void toggleRouterProvision2(String model) {
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(AppConfig.testAccount)) {
            ALog.d("DeviceConfigProcessPresenter", "toggleRouterProvision(),model or cur router uuid is empty");
            return;
        }
        ALog.d("DeviceConfigProcessPresenter", "toggleRouterProvision()");
        MtopAlinkAppCoreModelGetinfoRequest mtopRequest = new MtopAlinkAppCoreModelGetinfoRequest();
        mtopRequest.setModel(model);
        new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest mtopRequest2, MTopResponse mtopResponse) {
                try {
                    // The response payload must be a JSONObject; any other type throws
                    // ClassCastException, which the catch below turns into a provisioning failure.
                    JSONObject deviceData = (JSONObject) mtopResponse.data.data;
                    String tpsk = deviceData.getString("tpsk");
                    if (TextUtils.isEmpty(tpsk)) {
                        TbsTracker.TBSEnd("fail", "toggleRouterProvision(),setDeviceStatus,tpsk empty");
                        DeviceConfigProcessPresenter.this.onProvisionFail();
                        return;
                    }
                    ALinkRequest newRequest = new ALinkRequest("setDeviceStatus");
                    // The placeholders are replaced as plain text with no escaping. A value
                    // containing a double quote yields invalid JSON, and the parse exception lands
                    // in the catch below.
                    String params = "{\"uuid\":\"zororouterUUID\", \"attrSet\":[\"tpsk\"],\"tpsk\": {\"value\": \"zorotpsk\"}}".replace("zororouterUUID", AppConfig.testAccount).replace("zorotpsk", tpsk);
                    newRequest.setParams(JSON.parseObject(params));
                    new ALinkBusiness(new ALinkBusiness.IListener() {
                        // A successful status update is only logged; completion still depends on
                        // the SDK reports.
                        @Override
                        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                            ALog.d("DeviceConfigProcessPresenter", "toggleRouterProvision(),setDeviceStatus(),succ");
                        }

                        @Override
                        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                            ALog.d("DeviceConfigProcessPresenter", "toggleRouterProvision(),setDeviceStatus(),fail");
                            TbsTracker.TBSEnd("fail", "toggleRouterProvision(),setDeviceStatus,code=" + aLinkResponse.getResult().code);
                            DeviceConfigProcessPresenter.this.onProvisionFail();
                        }

                        @Override
                        public boolean needUISafety() {
                            return true;
                        }
                    }).request(newRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                    ALog.d("DeviceConfigProcessPresenter", "toggleRouterProvision,getModelInfo,onSucc, parse error");
                    TbsTracker.TBSEnd("fail", "toggleRouterProvision,getModelInfo,onSucc, parse error");
                    DeviceConfigProcessPresenter.this.onProvisionFail();
                }
            }

            @Override
            public void onFailed(IMTopRequest mtopRequest2, MTopResponse mtopResponse) {
                // When the response carries no data, an empty string is tracked in its place.
                TbsTracker.TBSEnd("fail", "toggleRouterProvision(),getModelInfo,rsp=" + (mtopResponse.data != null ? mtopResponse.data.toString() : ""));
                DeviceConfigProcessPresenter.this.onProvisionFail();
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        }).request(mtopRequest, null);
    }
}
