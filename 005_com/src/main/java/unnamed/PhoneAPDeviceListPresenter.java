/*
 * Discovers devices in phone-AP provisioning mode and builds a list for the view, with a 60-second
 * timeout and a countdown shown each second. startDiscovery arms the timeout and then handles each
 * newly found device that has an id, host and model. For each such device it loads model info and
 * adds a DeviceTarget keyed by device id, refreshing the view with every target. The first
 * qualifying discovery cancels the timeout; if the timeout fires while nothing is stored, the view
 * gets onTimeOut. destroy stops discovery, the countdown and the timer, and restoreWiFi hands the
 * phone's Wi-Fi back through the provisioning object.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.phoneap.AlinkPhoneAPProvision;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.iviews.phoneap.IPhoneAPDeviceListActivity;
import com.aliyun.alink.page.adddevice.models.DeviceModel;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneAPDeviceListPresenter {
    private final int timeoutSeconds = 60;

    private IPhoneAPDeviceListActivity view;
    private AlinkPhoneAPProvision provision;
    private Timer timeoutTimer;
    private Context context;
    /**
     * Keyed by deviceId and created lazily on the first valid discovery; an entry is added only
     * after its model info loads.
     */
    private ArrayMap<String, DeviceTarget> discoveredDevices;
    /**
     * Seconds left to show; a nonzero value means a countdown runnable is already posted.
     */
    private int countdown = 0;
    private Handler handler = null;

    public PhoneAPDeviceListPresenter(IPhoneAPDeviceListActivity view, Context context) {
        this.view = view;
        this.context = context;
        this.provision = new AlinkPhoneAPProvision();
    }

    /***
     * 开始添加设备,发现设备
     */
    public void startDiscovery() {
        ALog.d("PhoneAPDeviceListPresenter", "startDiscovery()");
        if (provision != null) {
            setupTimer();
            provision.discoveryDevices(new AlinkPhoneAPProvision.IDiscoveryListener() {
                @Override
                public void onFound(final PhoneAPDeviceModel phoneAPDeviceModel) {
                    ALog.d("PhoneAPDeviceListPresenter", "onApSetupDeviceFound(), dev = " + phoneAPDeviceModel);
                    if (phoneAPDeviceModel != null && !TextUtils.isEmpty(phoneAPDeviceModel.deviceId) && !TextUtils.isEmpty(phoneAPDeviceModel.host) && !TextUtils.isEmpty(phoneAPDeviceModel.model)) {
                        if (discoveredDevices == null) discoveredDevices = new ArrayMap<>();
                        // Only deviceIds already stored are skipped, so a device whose model
                        // lookup is still running or returned null can be looked up again if found
                        // again.
                        if (discoveredDevices.containsKey(phoneAPDeviceModel.deviceId)) {
                            return;
                        }
                        // A valid new device cancels the timeout before its model info arrives, so
                        // onTimeOut will not fire even if that lookup yields nothing.
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                            timeoutTimer = null;
                        }
                        AddDeviceCommonRequest.loadDeviceModelInfoMtop(phoneAPDeviceModel.model, new AddDeviceCommonRequest.IloadDeviceModelInfoCallback() {
                            @Override
                            public void onResult(DeviceModel deviceDetail) {
                                if (deviceDetail == null) {
                                    ALog.d("PhoneAPDeviceListPresenter", "loadDeviceModelInfoMtop(),result empty");
                                    return;
                                }
                                DeviceTarget deviceTarget = new DeviceTarget();
                                deviceTarget.model = deviceDetail.getDeviceName();
                                deviceTarget.uuid = deviceDetail.getIcon();
                                deviceTarget.product = phoneAPDeviceModel;
                                discoveredDevices.put(phoneAPDeviceModel.deviceId, deviceTarget);
                                // The view gets a fresh list of all values each time rather than
                                // the map's live collection.
                                view.onListDataRefresh(new ArrayList<DeviceTarget>(discoveredDevices.values()));
                            }

                            @Override
                            public void onBadNet() {
                                view.badNet();
                            }
                        });
                    }
                }
            });
        }
    }

    /***
     * 初始化timer
     */
    private void setupTimer() {
        ALog.d("PhoneAPDeviceListPresenter", "setupTiemr()");
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        timeoutTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            public void run() {
                ALog.d("PhoneAPDeviceListPresenter", "time out");
                // Runs on the Timer's background thread and reports a timeout only if nothing has
                // been stored.
                if (discoveredDevices == null || discoveredDevices.size() == 0) {
                    view.onTimeOut();
                }
            }
        };

        // 60 * 1000 gives a 60000 ms delay, and the on-screen countdown starts from the same 60.
        timeoutTimer.schedule(task, timeoutSeconds * 1000);
        startCountdown(timeoutSeconds);
    }

    /***
     * 开始timeout计时
     */
    private void startCountdown(int time) {
        // If a countdown is already running, only its value is reset to time; the posted runnable
        // keeps ticking from there, so no second runnable is posted.
        if (countdown != 0) {
            countdown = time;
        } else {
            countdown = time;
            if (null == handler) {
                // Handler() binds to the calling thread's looper, so startDiscovery must be called
                // on a thread with a looper, such as the main thread.
                handler = new Handler();
            }
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    // Shows the current value and then decrements. Starting at 60, it shows 60,
                    // 59, … 1 one second apart, then stops with countdown at 0.
                    view.refreshTimer(countdown--);
                    //如果计时器大于0，每1000毫秒执行一次run方法
                    if (countdown > 0) {
                        handler.postDelayed(this, 1000);
                    }
                }
            };
            handler.postDelayed(run, 0);
        }
    }

    /***
     * 停止发现设备并释放timer
     */
    public void destroy() {
        // The countdown runnable is removed here and countdown reset, so a later start posts a fresh one.
        ALog.d("PhoneAPDeviceListPresenter", "destroy()");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        countdown = 0;
        if (provision != null) {
            provision.stopDiscovery();
        }

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /***
     * 恢复WiFi连接
     */
    public void restoreWiFi() {
        if (provision != null) {
            provision.recoverWiFiConnect(context);
        }
    }
}
