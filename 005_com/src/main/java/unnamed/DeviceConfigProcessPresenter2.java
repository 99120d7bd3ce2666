/*
 * Drives a device Wi-Fi provisioning and enrollment screen. It either broadcasts Wi-Fi credentials
 * through DeviceCenterBiz or takes an already discovered enrollee, asks the server to add the
 * device, and then waits for status pushes. A one-shot Timer and a Handler countdown run side by
 * side; the countdown refreshes the view each second and requests enrollee status every tenth
 * tick. ProvisionCallback moves from broadcasting to the add request once the SDK reports a MAC or
 * SN, and EnrolleeStatusListener turns status changes into next-page or fail-page calls on the
 * view. The shared flags provisioning, addDeviceSucceeded and timedOut decide which path the timer
 * and callbacks take, and stopProvision tears all of it down.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCAliMode;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeStatus;
import com.aliyun.alink.business.devicecenter.deviceenrollee.IDeviceEnrolleeListener;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.iviews.IDeviceConfigProcessV3Fragment;
import com.aliyun.alink.utils.ALog;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceConfigProcessPresenter2 {
    private final String logTag = "DeviceConfigProcessV3Presenter";
    private final String configProcessName = "ConfigProcess";
    private final String trackerName = "wificonfig_sdk";
    private IDeviceConfigProcessV3Fragment view;
    private Context context = null;
    /**
     * True only while the broadcast config SDK runs; enrolleeGet skips polling while it is set,
     * and stopDeviceConfig2 calls the SDK stop only when it is true, so stop is sent once.
     */
    private boolean provisioning = false;
    private Timer timeoutTimer = null;
    private EnrolleeStatusListener enrolleeListener = null;
    /**
     * Set when an add request succeeds; on timeout it chooses between a last status query and the
     * fail page, and it decides whether the fail page gets device details.
     */
    private boolean addDeviceSucceeded = false;
    /**
     * Set by the timer task and cleared when a new timeout starts; once set, the listener reports
     * failure for any matching status other than TOBEACTIVE.
     */
    private boolean timedOut = false;
    /**
     * Seconds left as shown on the view, decremented by the countdown runnable.
     */
    private int countdown = 0;
    /**
     * Length of the current timeout; the countdown also uses it to work out how many ticks have
     * passed.
     */
    private int timeoutSeconds = 60;
    private final int defaultTimeout = 60;
    /**
     * Defaults to 60 and is replaced by the ONLINING status config in the constructor when that is
     * positive.
     */
    private int onliningTimeout = 60;

    private Handler handler = null;
    /**
     * Device being enrolled, set by startEnrollee or built from a broadcast success; setting its
     * status to TOBEACTIVE halts the countdown.
     */
    private DeviceEnrolleeData enrolleeData = null;
    private boolean isPhoneAp = false;

    public DeviceConfigProcessPresenter2(IDeviceConfigProcessV3Fragment view) {
        this.view = view;

        //注册配网状态接口
        enrolleeListener = new EnrolleeStatusListener();
        // Registered at construction, so status pushes can arrive before either start method;
        // removed by stopProvision or on the timeout branch of the listener.
        DeviceEnrolleeManager.getInstance().registerDeviceEnrolleeListener(enrolleeListener);

        //onlining状态超时配置
        DeviceEnrolleeConfigStatus cfOnlining = DeviceEnrolleeManager.getInstance().getStatusConfig(DeviceEnrolleeStatus.ONLINING);
        if (cfOnlining != null && cfOnlining.timeout > 0) {
            onliningTimeout = cfOnlining.timeout;
        }
    }

    public void startProvision(Context context, String productKey, String ssid, String password, String model, String modelExtra) {
        this.context = context;
        // The broadcast path always marks the add request as phone AP.
        isPhoneAp = true;
        AlibabaConfigParams params = new AlibabaConfigParams();
        params.ssid = ssid;
        params.password = password;
        params.aliMode = DCAliMode.Broadcast;
        params.aliVersion = 2;
        params.model = model;
        params.modelExtra = modelExtra;
        params.shouldFilterModel = true;
        // Broadcasting gets an extra minute over the onlining timeout, so the default 60 gives 120
        // seconds.
        timeoutSeconds = onliningTimeout + 60;

        //start timeout
        startTimeout();

        //start wifi config
        try {
            // Set before startDeviceConfig so that a success callback is not dropped by the
            // provisioning check in ProvisionCallback.onSuccess.
            provisioning = true;
            addDeviceSucceeded = false;
            ALog.d(logTag, "startProvision(),type = " + params.type);
            TbsTracker.TBSBegin(productKey, ssid, password, DCAliMode.Broadcast, model, modelExtra, null, 2);
            TbsTracker.TBSEvent(trackerName, "start");
            DeviceCenterBiz.getInstance().startDeviceConfig(context, params, new ProvisionCallback());
        } catch (Exception e) {
            e.printStackTrace();
            ALog.d(logTag, "startProvision error");
            TbsTracker.TBSEvent(trackerName, "startProvision error");
            showFailPage();
        }
    }

    public void startEnrollee(boolean isphoneAp, boolean freshNeed2Add, DeviceEnrolleeData enrolleeData) {
        ALog.d(logTag, "startEnrollee(), isPhoneAP = " + isphoneAp + " shouldAdd=" + freshNeed2Add + " + enrolleeData = " + enrolleeData);
        // Without an id there is nothing to add or match, so no timer starts.
        if (enrolleeData == null || TextUtils.isEmpty(enrolleeData.id)) {
            ALog.d(logTag, "enrolleeAddDevice(),empty input");
            return;
        }

        //保存台面配网信息
        this.enrolleeData = enrolleeData;
        if (isphoneAp)
            this.isPhoneAp = true;
        else
            this.isPhoneAp = false;

        //超时时间（每一步超时动态调整）
        timeoutSeconds = onliningTimeout;
        // A nonzero configured onlining timeout replaces the stored one for this run.
        DeviceEnrolleeConfigStatus cfOnlining = DeviceEnrolleeManager.getInstance().getStatusConfig(DeviceEnrolleeStatus.ONLINING);
        if (cfOnlining != null && cfOnlining.timeout != 0)
            timeoutSeconds = cfOnlining.timeout;

        //变更超时时间：如果准备做add操作，需要再加10秒；其他则默认onlining超时时间，并且应该去除走到当前流程所消耗的时间
        if (!isphoneAp && !freshNeed2Add) {//再次搜索添加
            if (enrolleeData != null) {
                long curTime = AlinkConfig.startTime + Long.valueOf(System.currentTimeMillis()) / 1000;
                long dif = curTime - enrolleeData.startTime;
                ALog.d(logTag, "startEnrollee: curTime=" + curTime + ", startTime=" + enrolleeData.startTime + ", dif=" + dif);
                if (dif < timeoutSeconds)
                    timeoutSeconds -= (int) dif;
            }

        } else { //进入台面(step1)进行add
            // Add path: ten extra seconds for the add request, which is sent before the timer
            // starts.
            timeoutSeconds += 10;
            enrolleeAddDevice();
        }
        startTimeout();
    }

    private void startTimeout() {
        // On expiry, a device never added goes to the fail page; an added one gets a final status
        // query, whose failure then shows the fail page.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ALog.d(logTag, "provosion timeout!");
                TbsTracker.TBSEnd("fail", "TIMEOUT");
                timedOut = true;
                if (!addDeviceSucceeded)
                    showFailPage();
                else
                    enrolleeGet();
            }
        };

        // Daemon timer that fires once after timeoutSeconds.
        timeoutTimer = new Timer(true);
        timeoutTimer.schedule(task, timeoutSeconds * 1000L);

        timedOut = false;
        startCountdown(timeoutSeconds);
    }

    private void startCountdown(int timeoutSeconds) {
        countdown = timeoutSeconds;
        // Handler is created on the first countdown with the calling thread's looper, so the start
        // methods must run on a looper thread.
        if (null == handler)
            handler = new Handler();
        final Runnable titaTimer = new Runnable() {
            @Override
            public void run() {
                ALog.d(logTag, "titaTimer(),run, tita");
                // Once the device is TOBEACTIVE the runnable returns without reposting, which ends
                // the countdown.
                if (enrolleeData != null && enrolleeData.status == DeviceEnrolleeStatus.TOBEACTIVE)
                    return;
                // Post-decrement: the view shows the value before it drops, e.g. 60 first and then
                // 59.
                view.refreshTimer(countdown--);

                //回退查询
                if ((DeviceConfigProcessPresenter2.this.timeoutSeconds - countdown) % 10 == 0)
                    enrolleeGet();

                //继续倒计时
                if (countdown > 0) {
                    // Reposting stops after 1 is shown, when countdown reaches 0.
                    handler.postDelayed(this, 1000);
                }
            }
        };
        // First tick runs at once rather than after a second.
        handler.postDelayed(titaTimer, 0);
    }

    private void stopDeviceConfig2() {
        if (provisioning) {
            provisioning = false;
            //stop wifi config
            try {
                DeviceCenterBiz.getInstance().stopDeviceConfig();
            } catch (Exception e) {
                e.printStackTrace();
                ALog.d(logTag, "stopProvision(),error," + e);
            }
        }
    }

    /**
     * Stops the SDK, drops the listener, cancels the timer, and clears every pending handler
     * callback, including the countdown.
     */
    public void stopProvision(Context context) {
        stopDeviceConfig2();
        unregisterEnrolleeListener();
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    public void enrolleeAddDevice() {
        ALog.d(logTag, "enrolleeAddDevice: call");
        if (enrolleeData == null || TextUtils.isEmpty(enrolleeData.id)) {
            ALog.d(logTag, "enrolleeAddDevice(),empty input");
            return;
        }
        ALog.d(logTag, "enrolleeAddDevice: request");
        // On success the device is marked added and a status query is sent with no listener, so
        // its response is not handled here.
        DeviceEnrolleeManager.getInstance().reqEnrolleeAddDevice(enrolleeData.model, enrolleeData.mac, enrolleeData.sn, isPhoneAp,
                new MTopBusiness.IListener() {

                    @Override
                    public void onSuccess(IMTopRequest request, MTopResponse response) {
                        ALog.d(logTag, "enrolleeAddDevice: onsucc");
                        //添加成功一次，标志添加成功
                        addDeviceSucceeded = true;

                        //查询配网状态
                        DeviceEnrolleeManager.getInstance().reqEnrolleeStatusGet(enrolleeData.model, enrolleeData.mac, enrolleeData.sn, null);
                    }

                    @Override
                    public void onFailed(IMTopRequest request, MTopResponse response) {
                        ALog.d(logTag, "enrolleeAddDevice: onFailed");
                        // Server error code and message go to the view.
                        view.enrolleeAddFail(response.data.code, response.data.msg);
                    }

                    @Override
                    public boolean needUISafety() {
                        return true;
                    }
                });
    }

    public void enrolleeGet() {
        // No polling during the broadcast phase.
        if (provisioning)
            return;
        ALog.d(logTag, "enrolleeGet(),call");
        if (enrolleeData == null)
            return;
        ALog.d(logTag, "enrolleeGet: data=" + enrolleeData.toString());

        DeviceEnrolleeManager.getInstance().reqEnrolleeStatusGet(enrolleeData.model, enrolleeData.mac, enrolleeData.sn,
                new MTopBusiness.IListener() {

                    @Override
                    public void onSuccess(IMTopRequest request, MTopResponse response) {

                    }

                    @Override
                    public void onFailed(IMTopRequest request, MTopResponse response) {
                        ALog.d(logTag, "onFailed: code=" + response.data.code + ",msg=" + response.data.msg);
                        // A failed status query ends the flow.
                        showFailPage();
                    }

                    @Override
                    public boolean needUISafety() {
                        return true;
                    }
                });
    }

    private void showFailPage() {
        // Everything is stopped first so timer and countdown cannot fire again; the view is
        // switched on the UI thread because the timer thread also reaches here.
        stopProvision(context);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Device details are passed only if an add request had succeeded.
                if (addDeviceSucceeded && enrolleeData != null)
                    view.toFailPage(true, enrolleeData.model, enrolleeData.mac, enrolleeData.sn);
                else
                    view.toFailPage(false, null, null, null);
            }
        });
    }

    private void unregisterEnrolleeListener() {
        if (enrolleeListener != null) {
            DeviceEnrolleeManager.getInstance().unregisterDeviceEnrolleeListener(enrolleeListener);
            // Nulled after unregistering so later calls do nothing.
            enrolleeListener = null;
        }
    }

    class ProvisionCallback implements IConfigCallback {

        private ProvisionCallback() {
        }

        @Override
        public void onSuccess(Map map) {
            try {
                // Results arriving after broadcasting stopped are ignored.
                if (!provisioning)
                    return;
                TbsTracker.TBSEvent(trackerName, map);
                ALog.d(logTag, "success,info=" + JSONObject.toJSONString(map));
                // Only the wait-active state with a MAC or SN moves on; other states are only
                // tracked.
                if (map != null
                        && map.containsKey("state")
                        && map.get("state") != null
                        && ((String) map.get("state")).equals("CODE_CONFIG_SUCC_WAIT_ACTIVE")
                        && (map.containsKey("mac") || map.containsKey("sn"))) {
                    String mac = (String) map.get("mac");
                    String sn = (String) map.get("sn");
                    String model = (String) map.get("model");
                    TbsTracker.TBSEnd("succ", null);
                    enrolleeData = new DeviceEnrolleeData(mac, sn, model);
                    if (!TextUtils.isEmpty(enrolleeData.id)) {
                        // Broadcasting stops before the add request, and clearing provisioning
                        // lets status polling run.
                        stopDeviceConfig2();
                        enrolleeAddDevice();
                    }
                }
            } catch (Exception e) {
                ALog.d(logTag, "startProvision Success，parse error");
                TbsTracker.TBSEvent(trackerName, "startProvision Success，parse error");
            }
        }

        @Override
        public void onFailure(DCErrorCode errorCode) {
            // An SDK failure ends the flow.
            TbsTracker.TBSEnd("fail", "SDKFAIL" + errorCode.toString());
            TbsTracker.TBSEvent(trackerName, errorCode.toString());
            showFailPage();
        }
    }

    class EnrolleeStatusListener implements IDeviceEnrolleeListener {

        private EnrolleeStatusListener() {
        }

        @Override
        public void onDeviceStatusChange(DeviceEnrolleeData deviceList) {
            ALog.d(logTag, "DeviceOnlineListener : onDeviceStatusChange(),  " + deviceList.toString());

            //设备在线状态
            if (enrolleeData != null && !TextUtils.isEmpty(deviceList.id) &&
                    deviceList.id.equals(enrolleeData.id)) {
                ALog.d(logTag, "onDeviceStatusChange: match device");

                //active设备
                if (deviceList.status == DeviceEnrolleeStatus.TOBEACTIVE) {
                    enrolleeData.status = DeviceEnrolleeStatus.TOBEACTIVE;
                    stopProvision(context);
                    view.toNextPage(deviceList);
                } else if (timedOut) {
                    // On timeout only the listener is removed rather than a full stopProvision.
                    unregisterEnrolleeListener();
                    TbsTracker.TBSBindEvent("fail", "Enrollee(OnlineTimeout)", enrolleeData.model);
                    view.toFailPage(true, enrolleeData.model, enrolleeData.mac, enrolleeData.sn);
                } else if (deviceList.status == DeviceEnrolleeStatus.ONLINEFAILURE) {
                    stopProvision(context);
                    TbsTracker.TBSBindEvent("fail", "Enrollee(OnlineFail)", enrolleeData.model);
                    view.toFailPage(true, enrolleeData.model, enrolleeData.mac, enrolleeData.sn);
                }
            }
        }
    }
}
