/*
 * Drives the activation step of device enrollment: it asks DeviceEnrolleeManager to activate a
 * device, runs a one-shot timeout plus a per-second countdown, and turns server replies and pushed
 * status changes into view calls. The constructor registers the status listener and reads retry
 * and timeout config, startActive supplies the enrollee data and starts the timers, and destory
 * removes the listener and stops them. The callbacks share enrolleeData, activeCount, timedOut,
 * timeoutTimer and remainingSeconds. A pushed ACTIVED status with a uuid leads to a delete request
 * and then navigation. Failure or timeout goes to handleFailure, which picks retry or the fail
 * page by comparing activeCount with maxRetry.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeStatus;
import com.aliyun.alink.business.devicecenter.deviceenrollee.IDeviceEnrolleeListener;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.iviews.IDeviceConfigActiveFragment;
import com.aliyun.alink.utils.ALog;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceActivePresenter {

    private static final String TAG = "DeviceConfigActivePresenter";

    private IDeviceConfigActiveFragment view;
    /**
     * Set by startActive and read by queryEnrolleeStatus, deleteEnrollee and the listener's id
     * match; while it is null, every status push is ignored.
     */
    private DeviceEnrolleeData enrolleeData = null;
    private DeviceEnrolleeListener enrolleeListener = null;
    // 激活次数
    private int activeCount = 0;
    // 激活超时时间
    private int timeoutSeconds = 60;
    // 激活超时剩余时间
    private int remainingSeconds = 0;
    // 激活超时
    private int activingTimeout = 60;


    // 超时计时器
    private Handler countdownHandler = null;
    /**
     * Non-null only while a timeout is armed; handleFailure and destory null it, and the countdown
     * stops rescheduling once it is null.
     */
    private Timer timeoutTimer = null;
    /**
     * Set by the timeout task and cleared each time the timer restarts; while true, any
     * non-ACTIVED push for the matching device counts as a failure.
     */
    private boolean timedOut = false;

    /**
     * Defaults to 1, is replaced by the TOBEACTIVE config's retryTimes in the constructor, and is
     * overwritten again by each startActive call, so the last caller's value wins.
     */
    public int maxRetry = 1;

    /**
     * The listener is registered here, before any enrollee data exists, so pushes that arrive
     * early are dropped by the id match. An ACTIVING config timeout of 0 keeps the default of 60
     * seconds.
     */
    public DeviceActivePresenter(IDeviceConfigActiveFragment view) {
        this.view = view;
        enrolleeListener = new DeviceEnrolleeListener();
        DeviceEnrolleeManager.getInstance().registerDeviceEnrolleeListener(enrolleeListener);


        DeviceEnrolleeConfigStatus config1 = DeviceEnrolleeManager.getInstance()
                .getStatusConfig(DeviceEnrolleeStatus.TOBEACTIVE);
        if (null != config1) {
            maxRetry = config1.retryTimes;
        }

        DeviceEnrolleeConfigStatus config2 = DeviceEnrolleeManager.getInstance()
                .getStatusConfig(DeviceEnrolleeStatus.ACTIVING);
        if (null != config2 && config2.timeout != 0) {
            activingTimeout = config2.timeout;
        }
    }

    /**
     * With isFirstTime the activation request is sent and activeCount is reset to 0 after the
     * call. Otherwise no request is sent: the session resumes from data.startTime, one attempt is
     * already counted, and a stored showMsg is shown as if the request had just succeeded.
     */
    public void startActive(boolean isFirstTime, DeviceEnrolleeData data,int retryMaxCount) {
        this.maxRetry= retryMaxCount;
        this.enrolleeData = data;
        startTimeoutTimer(isFirstTime, data);
        if (isFirstTime) {
            activeDevice(data);
            activeCount = 0;
        } else {
            activeCount = 1;
            if(data.statusExtra != null && data.statusExtra.containsKey("showMsg")){
                view.reqActiveSucc(data.statusExtra.getString("showMsg"));
            }
        }
    }

    /**
     * Unlike startActive, it changes neither maxRetry nor enrolleeData, and it restarts the timer
     * only when isFirstTime is true.
     */
    public void retryActive(boolean isFirstTime, DeviceEnrolleeData data) {
        if (isFirstTime) {
            startTimeoutTimer(true, data);
        }
        activeDevice(data);
    }

    public void destory() {
        // The listener is unregistered first so that status pushes stop reaching the view. Pending
        // countdown ticks are removed from the Handler as well.
        unregisterListener();
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    //////////////////////////////////Mtop////////////////////////////////////
    private void activeDevice(DeviceEnrolleeData data) {
        // The id is only checked for emptiness; the request itself is keyed by model, mac and sn.
        // Null data or an empty id only logs, and the view gets no callback.
        if (data != null && !TextUtils.isEmpty(data.id)) {
            ALog.d(TAG, "enrolleeActiveDevice: data=" + data.toString());
            DeviceEnrolleeManager.getInstance().reqEnrolleeActive(data.model, data.mac, data.sn,
                    new MTopBusiness.IListener() {
                        @Override
                        public void onSuccess(IMTopRequest request, MTopResponse response) {
                            String msg = null;
                            try {
                                // A null payload or one that is not a JSONObject throws here and
                                // is caught, leaving msg null.
                                JSONObject resultObj = (JSONObject)response.data.data;
                                int activeFailTimes = resultObj.getIntValue("activeFailTimes");
                                int actPendingTime = resultObj.getIntValue("overtime");
                                msg = resultObj.getString("showMsg");
                            } catch (Exception err) {
                                ALog.d(TAG, "onSuccess: parse error," + err);
                            }

                            // Counts toward the retry limit checked in handleFailure.
                            // activeFailTimes and actPendingTime are parsed but not used. A
                            // parse error still reports success, without a message.
                            activeCount ++;

                            view.reqActiveSucc(msg);
                        }

                        @Override
                        public void onFailed(IMTopRequest request, MTopResponse response) {
                            ALog.d(TAG, "enrolleeActiveDevice: onFail");
                            // A failed request does not change activeCount, so it does not count
                            // toward the retry limit.
                            view.reqActiveFail(response.data.code, response.data.msg);
                        }

                        @Override
                        public boolean needUISafety() {
                            return true;
                        }
                    });
        } else {
            ALog.d(TAG, "enrolleeActiveDevice: input data is empty");
        }
    }

    private void queryEnrolleeStatus() {
        ALog.d(TAG, "enrolleeGet: call");
        if (enrolleeData != null) {
            ALog.d(TAG, "enrolleeGet: data=" + enrolleeData.toString());
            // A successful reply is ignored; only a failed query calls handleFailure. This runs
            // every 10 countdown ticks and once when the timeout fires.
            DeviceEnrolleeManager.getInstance().reqEnrolleeStatusGet(enrolleeData.model, enrolleeData.mac,
                    enrolleeData.sn,
                    new MTopBusiness.IListener() {
                        @Override
                        public void onSuccess(IMTopRequest request, MTopResponse response) {
                        }

                        @Override
                        public void onFailed(IMTopRequest request, MTopResponse response) {
                            ALog.d(TAG,
                                    "onFailed: code=" + response.data.code + ",msg=" + response.data.msg);
                            handleFailure();
                        }

                        @Override
                        public boolean needUISafety() {
                            return true;
                        }
                    });
        }
    }

    /////////////////////////////////配网流程处理/////////////////////////////////
    private void handleFailure() {
        ALog.d(TAG, "failHandle: call");
        // Nulling the timer also stops the countdown, because the tick reschedules only while
        // timeoutTimer is non-null.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        // Example: with maxRetry 1, a session whose request succeeded once has activeCount 1, so 1
        // < 1 is false and the fail page opens; with no success yet, activeCount is 0 and the view
        // is asked to retry.
        if (activeCount < maxRetry) {
            view.activeFailAndRetry();
        } else {
            view.toFailPage();
        }
    }

    //////////////////////////////////定时器/////////////////////////////////////
    private void startTimeoutTimer(boolean isFirstTime, DeviceEnrolleeData data) {
        ALog.d(TAG, "timoutTimer: call");
        // The config is read again here so that a timeout changed since construction takes effect;
        // 0 keeps the earlier value.
        timeoutSeconds = activingTimeout;
        DeviceEnrolleeConfigStatus config = DeviceEnrolleeManager.getInstance()
                .getStatusConfig(DeviceEnrolleeStatus.ACTIVING);
        if (null != config) {
            if (config.timeout != 0) {
                timeoutSeconds = config.timeout;
            }
        }
        if (isFirstTime) {
            // A fresh start gets 10 extra seconds, for example 60 becomes 70.
            timeoutSeconds += 10;
        } else if (data != null) {
            // Server-clock seconds: AlinkConfig.startTime is added to local epoch seconds, and
            // data.startTime is compared against the sum. If dif is at least the timeout, no time
            // is left. A negative dif adds to it.
            long curTime = AlinkConfig.startTime + System.currentTimeMillis() / 1000;
            long dif = curTime - data.startTime;
            ALog.d(TAG, "timoutTimer: curTime=" + curTime + ", startTime=" + data.startTime + ", dif=" + dif);
            if (dif < timeoutSeconds) {
                // Example: timeout 60 and 20 s already elapsed since data.startTime, so 40 s are left for
                // this resumed session.
                timeoutSeconds -= dif;
            } else {
                timeoutSeconds = 0;
            }
        }
        ALog.d(TAG, "timoutTimer:timout=" + timeoutSeconds);
        // A Timer kept from an earlier run is reused; after handleFailure or destory a new one is
        // created.
        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
        }
        // Cleared before scheduling so that pushes after a restart are not treated as timeouts
        // left over from the previous run.
        timedOut = false;
        TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                ALog.d(TAG, "run: active timout ");
                // 超时了,再请求一次看看
                timedOut = true;
                queryEnrolleeStatus();
            }
        };
        // The 1000L multiplier keeps the delay in long arithmetic; with 0 seconds left, the task
        // runs immediately and queries the status.
        timeoutTimer.schedule(timeoutTask, timeoutSeconds * 1000L);
        startCountdown(timeoutSeconds);
    }

    /**
     * 倒计时
     */
    private void startCountdown(int timeout) {
        // remainingSeconds is shared with the tick below, which decrements it once per run.
        remainingSeconds = timeout;
        if (countdownHandler == null) {
            countdownHandler = new Handler();
        }
        Runnable countdownTask = new Runnable() {
            @Override
            public void run() {
                // 更新
                int i = remainingSeconds--;
                // The view gets the value before the decrement, so a 70-second timeout shows 70,
                // 69, 68 and so on.
                view.refreshTimer(i);
                // Elapsed seconds are timeoutSeconds minus remainingSeconds. Example: with 70, the
                // first tick leaves 69 (elapsed 1), and the status is polled at elapsed 10, 20, …,
                // 70.
                if ((timeoutSeconds - remainingSeconds) % 10 == 0) {
                    queryEnrolleeStatus();
                }
                // Each tick reposts itself one second later until the time runs out or the timeout
                // timer is cancelled.
                if (remainingSeconds > 0 && timeoutTimer != null) {
                    countdownHandler.postDelayed(this, 1000);
                }
            }
        };
        // The first tick is posted with no delay; new Handler() uses the looper of the thread that
        // first reaches this method.
        countdownHandler.postDelayed(countdownTask, 0);
    }

    /**
     * nextPage is the uuid taken from the ACTIVED push. The request needs a model and at least one
     * of mac or sn; otherwise it returns and the view does not navigate.
     */
    private void deleteEnrollee(final String nextPage) {
        ALog.d(TAG, "enrolleeDelete: call");
        if (TextUtils.isEmpty(enrolleeData.model)
                || (TextUtils.isEmpty(enrolleeData.mac) && TextUtils.isEmpty(enrolleeData.sn))) {
            ALog.d(TAG, "enrolleeDelete(),empty input");
            return;
        }

        DeviceEnrolleeManager.getInstance().reqEnrolleeDelete(enrolleeData.model,
                enrolleeData.mac, enrolleeData.sn,
                new MTopBusiness.IListener() {
                    @Override
                    public void onSuccess(IMTopRequest request, MTopResponse response) {
                        ALog.d(TAG, "enrolleeDelete: onSucc");
                        // Navigation happens whether the delete succeeds or fails.
                        view.toNextPage(nextPage);
                    }

                    @Override
                    public void onFailed(IMTopRequest request, MTopResponse response) {
                        ALog.d(TAG, "enrolleeDelete: onFailed");
                        view.toNextPage(nextPage);
                    }

                    @Override
                    public boolean needUISafety() {
                        return true;
                    }
                });
    }

    ////////////////////////////////注销设备监听////////////////////////////////////
    private class DeviceEnrolleeListener implements IDeviceEnrolleeListener {

        @Override
        public void onDeviceStatusChange(DeviceEnrolleeData data) {
            ALog.d(TAG, "onDeviceStatusChange: data=" + data.toString());
            if (data == null || TextUtils.isEmpty(data.id)) {
                return;
            }

            // match device, did
            if (enrolleeData != null && data.id.equals(enrolleeData.id)) {
                ALog.d(TAG, "onDeviceStatusChange: match device");
                if (data.status == DeviceEnrolleeStatus.ACTIVED) {
                    String uuid = null;
                    if (data.statusExtra != null && data.statusExtra.containsKey("uuid")) {
                        uuid = data.statusExtra.getString("uuid");
                        deleteEnrollee(uuid);
                    } else {
                        ALog.d(TAG, "onDeviceStatusChange: actived , but not found uuid");
                    }

                } else {
                    if (timedOut) { //  超时失败
                        handleFailure();
                    } else if (data.status == DeviceEnrolleeStatus.ACTIVEFAILURE) { //激活失败
                        handleFailure();
                    }

                }
            }

        }
    }

    private void unregisterListener() {
        // Nulling the field makes repeated calls do nothing.
        if (enrolleeListener != null) {
            DeviceEnrolleeManager.getInstance().unregisterDeviceEnrolleeListener(enrolleeListener);
            enrolleeListener = null;
        }
    }

}
