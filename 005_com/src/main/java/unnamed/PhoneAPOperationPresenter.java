/*
 * Turns on the phone's Wi-Fi hotspot for phone-AP provisioning and reports success or failure to
 * the view once per attempt, bounded by a 20-second timeout. If the hotspot is already on, success
 * is reported at once and no timer starts. Otherwise the listener callbacks race the timer, and
 * tryFinish lets only the first of them report. On timeout the hotspot state is checked again on
 * the UI thread.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.phoneap.AlinkPhoneAPProvision;
import com.aliyun.alink.page.adddevice.iviews.phoneap.IPhoneAPOperationActivity;
import com.aliyun.alink.utils.ALog;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneAPOperationPresenter {
    private final int timeoutSeconds = 20;
    private IPhoneAPOperationActivity view;
    private AlinkPhoneAPProvision provision;
    private Timer timer;
    /**
     * Marked volatile so the timer thread sees writes made on other threads, while tryFinish
     * guards the check-and-set.
     */
    private volatile boolean finished = false;
    private Context context;

    public PhoneAPOperationPresenter(Context context, IPhoneAPOperationActivity view) {
        this.view = view;
        this.context = context;
    }

    /***
     * 开启手机WiFi热点
     */
    public void setupWiFiAP() {
        ALog.d("PhoneAPOperationPresenter", "setupWiFiAP()");
        if (provision == null) {
            this.provision = new AlinkPhoneAPProvision();
        }
        if (provision.isWifiApEnabled()) {
            view.setupWiFiAPSucc();
        } else {
            // Reset so a new attempt can report even after an earlier one has finished.
            finished = false;
            startTimer();
            provision.setupWifiAP(context, new AlinkPhoneAPProvision.ISetupWifiAPListener() {
                @Override
                public void onEnable() {
                    if (tryFinish()) {
                        view.setupWiFiAPSucc();
                        // stopTimer also sets finished, which is already true here, and cancels
                        // the pending timeout.
                        stopTimer();
                    }
                }

                @Override
                public void onFail() {
                    if (tryFinish()) {
                        // finished is set atomically before the failure is reported.
                        view.setupWiFiFail();
                        stopTimer();
                    }
                }
            });
        }
    }

    private synchronized boolean tryFinish() {
        if (finished) {
            return false;
        }
        finished = true;
        return true;
    }

    private void stopTimer() {
        ALog.d("PhoneAPOperationPresenter", "stopTimer");
        finished = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /***
     * 开始热点开启的超时定时器
     */
    private void startTimer() {
        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                ALog.d("PhoneAPOperationPresenter", "time out");
                // finished is checked and set atomically, so only one of the callbacks and the
                // timer reports.
                if (tryFinish()) {
                    onTimeout();
                }
            }
        };
        // 20 * 1000 gives a 20000 ms delay.
        timer.schedule(task, timeoutSeconds * 1000);
    }

    private void onTimeout() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (provision == null) {
                    ALog.d("PhoneAPOperationPresenter", "setupTiemr,run(), alinkPhoneAPProvision is null");
                    view.setupWiFiFail();
                } else if (provision.isWifiApEnabled()) {
                    view.setupWiFiAPSucc();
                } else {
                    view.setupWiFiFail();
                }
            }
        });
    }
}
