/*
 * Drives the activation step of device enrollment: it asks the server to activate the enrollee,
 * shows a timeout countdown through the view, and chooses between success, retry and the failure
 * page. startActive stores the device data that the status query, the key match and the delete all
 * read. It starts both a one-shot Timer and a once-a-second Handler countdown, and the countdown
 * queries the enrollee status every ten ticks. Status pushes from DeviceEnrolleeManager arrive
 * through EnrolleeListener, which the constructor registers. An ACTIVED push for the stored key
 * deletes the enrollee and moves on, while a timeout or ACTIVEFAILURE goes through
 * handleActiveFailure. destory unregisters the listener and stops both timers.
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

public class DeviceConfigActivePresenter {
    private IDeviceConfigActiveFragment view;
    private DeviceEnrolleeData enrolleeData = null;

    private EnrolleeListener enrolleeListener = null;
    /**
     * Counts activation requests the server accepted during this visit; handleActiveFailure
     * compares it with maxActiveRetries. startActive sets it to 0 on a first entry and to 1 when
     * resuming, and each successful activation reply adds one.
     */
    private int activeCount = 0;

    //一次激活最大超时时间
    private int timeoutSeconds = 60;
    /**
     * Seconds left on the displayed countdown; the refresh runnable passes it to the view and then
     * lowers it once per tick.
     */
    private int remainingSeconds = 0;

    private int defaultTimeoutSeconds = 60;
    private Handler handler = null;
    private Timer timer = null;

    /**
     * Set by the timer task once the timeout elapses, and reset on each restart. After that, any
     * matching status push other than ACTIVED counts as a failure.
     */
    private boolean timedOut = false;

    /**
     * The default comes from the TOBEACTIVE status config when one is present; startActive
     * overwrites it with its argument.
     */
    public int maxActiveRetries = 1;

    public DeviceConfigActivePresenter(IDeviceConfigActiveFragment view) {
        this.view = view;
        enrolleeListener = new EnrolleeListener();
        DeviceEnrolleeManager.getInstance().registerDeviceEnrolleeListener(enrolleeListener);

        StatusConfig actTry = DeviceEnrolleeManager.getInstance().getStatusConfig(DeviceEnrolleeStatus.TOBEACTIVE);
        if (actTry != null) {
            maxActiveRetries = actTry.retryTimes;
        }
        StatusConfig tryTimout = DeviceEnrolleeManager.getInstance().getStatusConfig(DeviceEnrolleeStatus.ACTIVING);
        // A config timeout of zero keeps the 60-second default.
        if (tryTimout != null && tryTimout.timeout != 0) {
            defaultTimeoutSeconds = tryTimout.timeout;
        }
    }

    public void startActive(boolean firstTime, DeviceEnrolleeData data, int maxRetries) {
        this.maxActiveRetries = maxRetries;
        //保存设备数据，用于比对和后续请求
        this.enrolleeData = data;

        //启动超时监控(剩余时间为正常设备超时时间－已经过的时间)
        startTimeout(firstTime, data);

        //首次进入，主动激活设备
        if (firstTime) {
            activeDevice(data);
            activeCount = 0;
        } else {
            //非首次进入
            activeCount = 1;

            //尝试显示一次showMsg
            if (data.statusExtra != null && data.statusExtra.containsKey("showMsg")) {
                view.reqActiveSucc(data.statusExtra.getString("showMsg"));
            }
        }
    }

    public void retryActive(boolean firstTime, DeviceEnrolleeData data) {
        if (firstTime) {
            // Only a first-time retry restarts the countdown; otherwise the running timeout
            // continues. The stored enrolleeData is not replaced by data.
            startTimeout(true, data);
        }
        activeDevice(data);
    }

    public void destory() {
        unregisterListener();
        if (handler != null) {
            // A null token removes every pending countdown runnable posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 主动激活设备
     */
    private void activeDevice(DeviceEnrolleeData data) {
        // Without a key, no request is sent and the view gets no callback at all.
        if (data == null || TextUtils.isEmpty(data.key)) {
            ALog.d("DeviceConfigActivePresenter", "enrolleeActiveDevice: input data is empty");
            return;
        }

        ALog.d("DeviceConfigActivePresenter", "enrolleeActiveDevice: data=" + data.toString());
        DeviceEnrolleeManager.getInstance().reqEnrolleeActive(data.model, data.mac, data.sn, new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                String msg = null;
                try {
                    JSONObject obj = (JSONObject) response.data.data;
                    int fails = obj.getIntValue("activeFailTimes");
                    int timout = obj.getIntValue("overtime");
                    // If the response or its data is missing or not a JSONObject, the catch leaves
                    // msg null and the view still gets reqActiveSucc(null).
                    msg = obj.getString("showMsg");
                } catch (Exception e) {
                    ALog.d("DeviceConfigActivePresenter", "onSuccess: parse error," + e);
                }

                // Counted even when parsing failed, because the server accepted the request.
                activeCount++;
                view.reqActiveSucc(msg);
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d("DeviceConfigActivePresenter", "enrolleeActiveDevice: onFail");
                view.reqActiveFail(response.data.code, response.data.msg);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
    }

    /**
     * 查询一下设备状态
     */
    private void queryEnrolleeStatus() {
        ALog.d("DeviceConfigActivePresenter", "enrolleeGet: call");

        // Before startActive has stored any data, this does nothing, so no failure is reported.
        if (enrolleeData != null) {
            ALog.d("DeviceConfigActivePresenter", "enrolleeGet: data=" + enrolleeData.toString());
            DeviceEnrolleeManager.getInstance().reqEnrolleeStatusGet(enrolleeData.model, enrolleeData.mac, enrolleeData.sn, new MTopBusiness.IListener() {
                @Override
                public void onSuccess(IMTopRequest request, MTopResponse response) {

                }

                @Override
                public void onFailed(IMTopRequest request, MTopResponse response) {
                    ALog.d("DeviceConfigActivePresenter", "onFailed: code=" + response.data.code + ",msg=" + response.data.msg);
                    // Only a failed query triggers failure handling here; a successful reply does
                    // nothing in this callback.
                    handleActiveFailure();
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            });
        }
    }

    /**
     * 处理激活失败
     */
    private void handleActiveFailure() {
        ALog.d("DeviceConfigActivePresenter", "failHandle: call");
        // Nulling the timer also stops the countdown, because the refresh runnable reposts itself
        // only while timer is non-null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Example: on a first entry with maxActiveRetries 1 and one accepted request, activeCount
        // is 1, so 1 < 1 is false and the failure page opens. Had no request been accepted, 0 < 1
        // would offer a retry.
        if (activeCount < maxActiveRetries) {
            view.activeFailAndRetry();
        } else {
            view.toFailPage();
        }
    }

    /**
     * 启动激活超时监控
     *
     * @param firstTime 是否首次进入
     * @param data      非首次进入时，用设备状态开始时间与当前时间的差计算剩余超时时间
     */
    private void startTimeout(boolean firstTime, DeviceEnrolleeData data) {
        ALog.d("DeviceConfigActivePresenter", "timoutTimer: call");

        //默认超时时间
        timeoutSeconds = defaultTimeoutSeconds;

        //读取当前的激活中状态配置
        StatusConfig tryTimout = DeviceEnrolleeManager.getInstance().getStatusConfig(DeviceEnrolleeStatus.ACTIVING);
        if (tryTimout != null && tryTimout.timeout != 0) {
            timeoutSeconds = tryTimout.timeout;
        }

        if (firstTime) {
            //首次进入，显示完整的超时时间，10秒冗余
            timeoutSeconds += 10;
        } else {
            // On a resumed entry with null data, the full configured timeout is used without the
            // 10-second margin.
            if (data != null) {
                //非首次进入，显示剩余的有效时间，按已过时间差值计算超时
                long curTime = Long.valueOf(System.currentTimeMillis()) / 1000 + AlinkConfig.lastSyncTime;
                long dif = curTime - data.statusStartTime;
                ALog.d("DeviceConfigActivePresenter", "timoutTimer: curTime=" + curTime + ", startTime=" + data.statusStartTime + ", dif=" + dif);
                // Example: with a timeout of 60 and dif 25, 35 seconds are left; dif 70 gives 0,
                // so the task fires at once. A negative dif makes the timeout longer than
                // configured.
                if (dif < timeoutSeconds) {
                    timeoutSeconds -= dif;
                } else {
                    timeoutSeconds = 0;
                }
            }
        }

        ALog.d("DeviceConfigActivePresenter", "timoutTimer:timout=" + timeoutSeconds);

        //启动超时监控
        if (timer != null) {
            // Cancelling the previous Timer drops its pending task, so only the latest timeout can
            // set timedOut.
            timer.cancel();
        }
        timer = new Timer();

        timedOut = false;

        TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                ALog.d("DeviceConfigActivePresenter", "run: active timout ");
                timedOut = true;
                //超时后再查询一次设备状态，查询失败则按激活失败处理
                queryEnrolleeStatus();
            }
        };
        // Each restart uses a new Timer thread. The task runs on that thread, not on the UI
        // thread.
        timer.schedule(timeoutTask, timeoutSeconds * 1000L);

        //启动刷新显示
        startRefreshTimer(timeoutSeconds);
    }

    private void startRefreshTimer(int timout) {
        remainingSeconds = timout;

        if (handler == null) {
            // new Handler() binds to the Looper of the thread making the first call, so every
            // countdown tick runs on that thread.
            handler = new Handler();
        }
        // Drops any countdown left from an earlier start, so only one refresh runnable ticks at a
        // time.
        handler.removeCallbacksAndMessages(null);

        Runnable refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // The postfix decrement shows the current value and then lowers it: a 70-second
                // timeout shows 70 on the first tick and 1 on the last.
                view.refreshTimer(remainingSeconds--);
                //一开始停留10秒以后开始查询状态，10秒查询一次
                if ((timeoutSeconds - remainingSeconds) % 10 == 0) {
                    queryEnrolleeStatus();
                }

                //还在剩余倒计时才会继续递归执行
                if (remainingSeconds > 0 && timer != null) {
                    handler.postDelayed(this, 1 * 1000);
                }
            }
        };
        handler.postDelayed(refreshRunnable, 0);
    }

    private void deleteEnrollee(final String uuid) {
        ALog.d("DeviceConfigActivePresenter", "enrolleeDelete: call");

        // Requires a model plus a mac or an sn; the only caller has already checked enrolleeData
        // against null. Empty input returns without moving to the next page.
        if (TextUtils.isEmpty(enrolleeData.model) || (TextUtils.isEmpty(enrolleeData.mac) && TextUtils.isEmpty(enrolleeData.sn))) {
            ALog.d("DeviceConfigActivePresenter", "enrolleeDelete(),empty input");
            return;
        }

        DeviceEnrolleeManager.getInstance().reqEnrolleeDelete(enrolleeData.model, enrolleeData.mac, enrolleeData.sn, new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d("DeviceConfigActivePresenter", "enrolleeDelete: onSucc");
                // Both outcomes carry uuid to the next page, so the result of the delete does not
                // change navigation.
                view.toNextPage(uuid);
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d("DeviceConfigActivePresenter", "enrolleeDelete: onFailed");
                view.toNextPage(uuid);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
    }

    private void unregisterListener() {
        if (enrolleeListener != null) {
            DeviceEnrolleeManager.getInstance().unregisterDeviceEnrolleeListener(enrolleeListener);
            // Set to null so that a second destory does not unregister again.
            enrolleeListener = null;
        }
    }

    class EnrolleeListener implements IDeviceEnrolleeListener {

        @Override
        public void onDeviceStatusChange(DeviceEnrolleeData data) {
            ALog.d("DeviceConfigActivePresenter", "onDeviceStatusChange: data=" + data.toString());
            // Pushes for other devices, or pushes that arrive before startActive stored data, are
            // ignored.
            if (data != null && enrolleeData != null && !TextUtils.isEmpty(data.key) && data.key.equals(enrolleeData.key)) {
                ALog.d("DeviceConfigActivePresenter", "onDeviceStatusChange: match device");

                // ACTIVED is tested before timedOut, so a success pushed after the timeout still
                // completes.
                if (data.status == DeviceEnrolleeStatus.ACTIVED) {
                    if (data.statusExtra != null && data.statusExtra.containsKey("uuid")) {
                        String uuid = data.statusExtra.getString("uuid");
                        deleteEnrollee(uuid);
                    } else {
                        // With no uuid, the screen stays as it is and the timeout keeps running.
                        ALog.d("DeviceConfigActivePresenter", "onDeviceStatusChange: actived , but not found uuid");
                    }
                } else if (timedOut) {
                    handleActiveFailure();
                } else if (data.status == DeviceEnrolleeStatus.ACTIVEFAILURE) {
                    //设备上报激活失败
                    handleActiveFailure();
                }
            }
        }
    }
}
