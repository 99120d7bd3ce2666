/*
 * Drives firmware upgrades of devices held in a shared, MAC-keyed registry, which the constructor
 * backs with a UPnP search repeated every five seconds. startCheckUpdate reports the cached update
 * status of one device on a background thread. startUpdate first makes sure three ra0 e2p words on
 * the device match words built from the device id, writing them when needed and blocking up to
 * about ten seconds for that. It then runs the firmware update and turns its events into (code,
 * value) callback results. After completion it waits, bounded by a two-minute countdown, for the
 * device to reappear with the expected firmware. Static fields are shared by every instance, and
 * the volatile instance flags are shared between the caller, the worker thread and the network
 * callbacks.
 */
package unnamed;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.galsaza.action.updatefirmware.FirmwareVersionNewChecker;
import com.galsaza.action.updatefirmware.OnFirmwareUpdateListener;
import com.galsaza.model.DeviceItem;
import com.ixbenix.update.CheckResult;
import com.ixbenix.update.UpdateResult;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.android.AndroidUpnpService;

public class UpdateManager {
    /**
     * Static, so one listener, connector and UPnP service serve every UpdateManager instance; the
     * constructor creates the first two only once.
     */
    public static DlnaRegistryListener registryListener;
    public static UpnpServiceConnector upnpController;
    public static AndroidUpnpService upnpService;
    private static Application application;
    /**
     * Registry of devices keyed by MAC string; every lookup in this class lowercases the id first,
     * so only entries stored under lowercase keys are found.
     */
    public static Map<String, DeviceItem> deviceItems = Collections.synchronizedMap(new LinkedHashMap<String, DeviceItem>());
    /**
     * Shared search timer; stop() cancels it and sets it to null so the next constructor builds a
     * fresh Timer, since a cancelled Timer cannot schedule again.
     */
    private static Timer timer = null;
    /**
     * Callback of the latest startUpdate call, kept so DeviceWaitThread and UpdateCountdown can
     * report after startUpdate has returned.
     */
    UpdateResult updateResult;
    /**
     * Set by DeviceWaitThread when the device is back, or by UpdateCountdown.onFinish; it ends the
     * wait loop and makes onTick cancel the countdown.
     */
    volatile boolean deviceReady = false;
    /**
     * 1 means wait for the firmware to equal newVersion, 4 means wait for build to stop being
     * "backup"; set in startUpdate and read by DeviceWaitThread.
     */
    volatile int upgradeType = 0;
    volatile String newVersion = "";
    String lastDeviceId = "";
    /**
     * Lowercased id of the device being upgraded; it gives the MAC prefix, the e2p words and the
     * registry key that the wait thread and countdown look up.
     */
    volatile String deviceKey = "";
    /**
     * The three flags are set from network callbacks on other threads and polled by startUpdate,
     * so they are volatile; startUpdate clears all three first.
     */
    volatile boolean e2pWrite1Done = false;
    volatile boolean e2pWrite2Done = false;
    volatile boolean e2pWrite3Done = false;
    /**
     * Countdown of the latest update, static so stop() can cancel it.
     */
    static UpdateCountdown timeCounter;
    /**
     * Lowercased e2p words read from the device, compared against the words built from deviceKey.
     */
    String eepromWord0;
    String eepromWord1;
    String eepromWord2;

    /**
     * Each call replaces the static application and schedules one more search task on the shared
     * timer, so two constructions without stop() in between run two searches every five seconds.
     */
    public UpdateManager(Application app) {
        application = app;
        if (upnpController == null) {
            upnpController = new UpnpServiceConnector(application);
        }

        if (registryListener == null) {
            registryListener = new DlnaRegistryListener(application);
        }

        upnpController.setRegistryListener(registryListener);
        upnpController.initUpnpSearch();

        if (timer == null) {
            timer = new Timer();
        }

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (upnpController != null) {
                    upnpController.executeUpnpSearch();
                }
            }
        }, 0, 5000); //参数：从即刻开始执行，间隔5s执行一次查找
    }

    /**
     * Cancels the search timer and any update countdown; a DeviceWaitThread already started keeps
     * polling until deviceReady is set.
     */
    public static void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeCounter != null) {
            timeCounter.cancel();
            timeCounter = null;
        }
    }

    /**
     * Stores under the key exactly as given; startCheckUpdate and startUpdate look up lowercased
     * ids, so an upper-case key here is never found by them.
     */
    public static void addDeviceItemByMac(String MAC, DeviceItem _deviceItem) {
        deviceItems.put(MAC, _deviceItem);
    }

    /**
     * Removes only the first entry whose uuid matches; with no match the map is left as it is.
     */
    public static void removeDeviceItemByuuid(String uuid) {
        // Iterating the entry set of a synchronized map needs a manual lock on the map, otherwise
        // another thread could change it mid-iteration.
        synchronized (deviceItems) {
            String delKey = "";
            Iterator<Map.Entry<String, DeviceItem>> iterator = deviceItems.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DeviceItem> entry = iterator.next();
                String key = entry.getKey();
                DeviceItem item = entry.getValue();
                if (item.uuid.equals(uuid)) {
                    delKey = key;
                    break;
                }
            }

            if (!TextUtils.isEmpty(delKey)) {
                deviceItems.remove(delKey);
            }
        }
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Returns at once; the result arrives on a new thread, and only when callback is non-null.
     */
    public void startCheckUpdate(final String deviceId, final CheckResult callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceItem deviceItem = deviceItems.get(deviceId.toLowerCase());

                if (callback != null) {
                    if(deviceItem != null) {
                        // VersionUpdate must parse as an int; if not, parseInt throws and the
                        // thread ends without calling back. An unknown device is reported as (0,
                        // "0.0.0").
                        int status = Integer.parseInt(deviceItem.devStatus.VersionUpdate);
                        String newVersion = deviceItem.devStatus.NewVer;

                        callback.result(status, newVersion);
                    }else {
                        callback.result(0, "0.0.0");
                    }
                }
            }
        }).start();


    }

    /**
     * Blocks the calling thread for up to about ten seconds in the e2p poll below before the
     * firmware update begins. Results go to callback as (code, value): progress as (0, percent),
     * failure as -1, -2 when the device is unknown or has no new version, 1 after completion, and
     * later 2 or -3 from the wait phase.
     */
    public void startUpdate(final String deviceId, final UpdateResult callback) {
        // 2 * 60 * 1000 = 120000 ms total, ticking every 1000 ms; it only starts in onCompleted.
        final UpdateCountdown countdown = new UpdateCountdown(2 * 60 * 1000, 1000);
        // Replaces any earlier countdown in the static field without cancelling it.
        timeCounter = countdown;
        this.updateResult = callback;
        this.deviceReady = false;
        e2pWrite1Done = false;
        e2pWrite2Done = false;
        e2pWrite3Done = false;
        final DeviceItem deviceItem = deviceItems.get(deviceId.toLowerCase());

        // Unknown device or no pending version ends here with (-2, 0) and no network traffic.
        if (deviceItem != null && deviceItem.devStatus.hasNewVersion()) {
            // Example: id "AA-BB-CC-11-22-33" becomes key "aa-bb-cc-11-22-33". The e2p step below
            // needs at least six dash-separated parts and eight characters.
            deviceKey = deviceId.toLowerCase();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    //获取MAC、E2P写入、检查E2P写入
                    NetworkUtils5.get_ra0_mac(deviceItem.IP, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(String message) {
                            super.onSuccess(message);
                            // The response is passed through HexUtils.convertHex2GBK before the
                            // MAC pattern is applied to the result.
                            String tmpMsg = HexUtils.convertHex2GBK(message);
                            DebugLog2.i("get_ra0_mac.get_ra0_mac = " + tmpMsg);

                            // Takes the first run of six colon-separated hex pairs, e.g.
                            // "AB:CD:EF:01:23:45" becomes "ab-cd-ef-01-23-45" so it matches the
                            // dash, lowercase form of deviceKey.
                            Pattern pat = Pattern.compile("[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}");
                            Matcher mat = pat.matcher(tmpMsg);

                            String macAddress = "";
                            if (mat.find()) {
                                macAddress = mat.group();
                            }
                            macAddress = macAddress.replaceAll(":", "-").toLowerCase();
                            // With no MAC found, no flag is set, so the poll below runs out and
                            // reports (-1, 0).
                            if (macAddress.isEmpty()) return;

                            // Compares the first three octets, e.g. "ab-cd-ef" from ra0 against
                            // the same eight characters of deviceKey; equal prefixes skip the e2p
                            // step entirely.
                            String prefix1 = macAddress.substring(0, 8);
                            String prefix2 = deviceKey.substring(0, 8);
                            if (!prefix1.equals(prefix2)) {
                                // 读取E2P
                                eepromWord0 = NetworkUtils5.getRemoteA(deviceItem.IP, "697770726976207261302065327020314130").toLowerCase();
                                eepromWord1 = NetworkUtils5.getRemoteA(deviceItem.IP, "697770726976207261302065327020314132").toLowerCase();
                                eepromWord2 = NetworkUtils5.getRemoteA(deviceItem.IP, "697770726976207261302065327020314134").toLowerCase();

                                // Each word puts the second octet of a pair before the first: key
                                // "11-22-33-44-55-66" gives word0 "2211", word1 "4433" and word2
                                // "6655".
                                String keyStr[] = deviceKey.split("-");
                                String word0 = keyStr[1] + keyStr[0];
                                String word1 = keyStr[3] + keyStr[2];
                                String word2 = keyStr[5] + keyStr[4];

                                boolean isEqual1 = eepromWord0.equals(word0);
                                boolean isEqual2 = eepromWord1.equals(word1);
                                boolean isEqual3 = eepromWord2.equals(word2);

                                // When all three stored words already match, nothing is written.
                                if (isEqual1 && isEqual2 && isEqual3) {
                                    e2pWrite1Done = true;
                                    e2pWrite2Done = true;
                                    e2pWrite3Done = true;
                                } else {
                                    // 写入E2P
                                    String cmd1 = "iwpriv ra0 e2p 1A0=" + keyStr[1] + keyStr[0];
                                    String cmd2 = "iwpriv ra0 e2p 1A2=" + keyStr[3] + keyStr[2];
                                    String cmd3 = "iwpriv ra0 e2p 1A4=" + keyStr[5] + keyStr[4];

                                    String encode1 = HexUtils.bytesToHexString(cmd1.getBytes());
                                    String encode2 = HexUtils.bytesToHexString(cmd2.getBytes());
                                    String encode3 = HexUtils.bytesToHexString(cmd3.getBytes());

                                    // The three sends go out one after another without waiting for
                                    // replies; each success sets only its own flag, and a failure
                                    // only logs, so the poll below times out.
                                    NetworkUtils5.send(deviceItem.IP, encode1, new JsonResponseHandler() {
                                        @Override
                                        public void onSuccess(String message) {
                                            super.onSuccess(message);
                                            DebugLog2.i("success1  " + message.toString());
                                            e2pWrite1Done = true;
                                        }

                                        @Override
                                        public void onFailure(Throwable error) {
                                            super.onFailure(error);
                                            DebugLog2.i(error.toString());
                                        }
                                    });

                                    NetworkUtils5.send(deviceItem.IP, encode2, new JsonResponseHandler() {
                                        @Override
                                        public void onSuccess(String message) {
                                            super.onSuccess(message);
                                            DebugLog2.i("success2  " + message.toString());
                                            e2pWrite2Done = true;
                                        }

                                        @Override
                                        public void onFailure(Throwable error) {
                                            super.onFailure(error);
                                            DebugLog2.i(error.toString());
                                        }
                                    });

                                    NetworkUtils5.send(deviceItem.IP, encode3, new JsonResponseHandler() {
                                        @Override
                                        public void onSuccess(String message) {
                                            super.onSuccess(message);
                                            DebugLog2.i("success3  " + message.toString());
                                            e2pWrite3Done = true;
                                        }

                                        @Override
                                        public void onFailure(Throwable error) {
                                            super.onFailure(error);
                                            DebugLog2.i(error.toString());
                                        }
                                    });
                                }

                            } else {
                                e2pWrite1Done = true;
                                e2pWrite2Done = true;
                                e2pWrite3Done = true;
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            // A failed MAC query only logs; the flags stay false and startUpdate
                            // reports (-1, 0) after its ten polls.
                            super.onFailure(error);
                            DebugLog2.i(error.toString());
                        }
                    });
                }
            }).start();

            // Polls once a second, up to 10 times, for all three e2p flags. If they are not all
            // set in time, the method reports -1 to the callback and returns.
            int maxIdx = 10;
            while (maxIdx > 0) {
                // The flags are volatile, so writes made on the worker and callback threads are
                // seen here.
                if (e2pWrite1Done && e2pWrite2Done && e2pWrite3Done) {
                    DebugLog2.i("success1 || success2 || success3 is true");
                    break;
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    maxIdx--;
                }

                // This check runs right after the decrement, so after the tenth one-second sleep
                // the method reports failure without checking the flags again.
                if (maxIdx == 0) {
                    if (callback != null)
                        callback.result(-1, 0);
                    return;
                }
            }

            // Checked again here because the worker thread ran meanwhile; type 1 makes
            // DeviceWaitThread wait for this exact NewVer.
            if (deviceItem.devStatus.hasNewVersion()) {
                upgradeType = 1;
                this.newVersion = deviceItem.devStatus.NewVer;
            }

            // A "backup" build overrides type 1 with 4, so the wait is for the build to change,
            // not for a version.
            if (deviceItem.devStatus.build.equals("backup")) {
                upgradeType = 4;
            }

            DebugLog2.i("upgradeType = " + upgradeType);


            //start update
            FirmwareUpdateChecker.onUpdate(deviceItem.IP, new OnFirmwareUpdateListener() {
                @Override
                public void onUpdateNocmd() {
                    DebugLog2.i("onUpdateNocmd");
                    FirmwareVersionNewChecker.onUpdate(deviceItem.IP, new FirmwareVersionNewChecker.OnUpdateStatusListener() {
                        @Override
                        public void onTimeout() {
                            DebugLog2.i("onTimeout");
                            if (callback != null)
                                callback.result(-1, 0);
                        }

                        @Override
                        public void on40() {
                            DebugLog2.i("on40");
                            if (callback != null)
                                callback.result(0, 100);
                        }

                        @Override
                        public void on32() {
                            DebugLog2.i("on32");
                            if (callback != null)
                                callback.result(0, 100);
                        }

                        @Override
                        public void on31() {
                            DebugLog2.i("on31");
                            if (callback != null)
                                callback.result(-1, 0);
                        }

                        // Only logs; this event sends nothing to the callback.
                        @Override
                        public void on25() {
                            DebugLog2.i("on25");
                            if (callback != null) ;
                        }

                        @Override
                        public void on22() {
                            DebugLog2.i("on22");
                            if (callback != null)
                                callback.result(-1, 0);
                        }

                        @Override
                        public void on20() {
                            DebugLog2.i("on20");
                            if (callback != null)
                                callback.result(-2, 0);
                        }

                        // Only logs; onStart delegates here, so a start is not reported to the
                        // callback.
                        @Override
                        public void on10() {
                            DebugLog2.i("on10");
                        }

                        @Override
                        public void onStart() {
                            DebugLog2.i("onStart");
                            on10();
                        }

                        @Override
                        public void onStartFailed() {
                            // Delegates to on22, which reports (-1, 0).
                            DebugLog2.i("onStartFailed");
                            on22();
                        }

                        @Override
                        public void onPercentStart() {
                            DebugLog2.i("onPercentStart");
                            if (callback != null)
                                callback.result(0, 0);
                        }

                        @Override
                        public void onPercent(int percentage) {
                            DebugLog2.i("onPercent");
                            if (callback != null)
                                callback.result(0, percentage);
                        }

                        @Override
                        public void onPercentFailed() {
                            DebugLog2.i("onPercentFailed");
                            if (callback != null)
                                callback.result(-1, 0);
                        }

                        @Override
                        public void onAbortUpgrade() {
                            DebugLog2.i("onAbortUpgrade");
                            if (callback != null)
                                callback.result(-1, 0);
                        }
                    });
                }

                @Override
                public void onUpdate(UpdateStatus updateStatus, String description) {
                    DebugLog2.i("onUpdate   " + updateStatus.status);
                    if (updateStatus.status == 0) {
                        // nothing to report for this status
                    } else if (updateStatus.status == 1) {
                        // Status 1 maps progress 0 to 100 onto the first half of the bar, e.g.
                        // progress 60 gives (int)(60 / 100.0 * 50) = 30.
                        int percent = (int) (updateStatus.progress * 1.0 / 100 * 50);
                        DebugLog2.i("percent=" + percent);
                        if (callback != null)
                            callback.result(0, percent);
                    } else if (updateStatus.status == 2) {
                        if (callback != null)
                            callback.result(-1, 0);
                    } else if (updateStatus.status == 3) {
                        // Status 3 fills the second half, e.g. 512 of 1024 bytes written gives 25,
                        // reported as 75.
                        int percent = (int) (updateStatus.writtenSize * 1.0 / updateStatus.totalSize * 50);
                        if (callback != null)
                            callback.result(0, 50 + percent);
                    } else if (updateStatus.status == 4) {
                        if (callback != null)
                            callback.result(0, 100);

                    } else if (updateStatus.status == 5) {
                        if (callback != null)
                            callback.result(-1, 0);
                    } else if (updateStatus.status == 6) {
                        // Removing the entry means a later lookup under this key finds nothing
                        // until the device is added again; unlike onCompleted, this status starts
                        // no wait thread or countdown.
                        deviceItems.remove(deviceId.toLowerCase());
                        if (callback != null) {
                            callback.result(0, 100);
                            callback.result(1, 100);
                        }

                    }
                }

                @Override
                public void onTimout() {
                    DebugLog2.i("onTimout   ");
                    if (callback != null)
                        callback.result(-1, 0);
                }

                @Override
                public void onStartFailed() {
                    DebugLog2.i("onStartFailed   ");
                    if (callback != null)
                        callback.result(-1, 0);
                }

                @Override
                public void onStart() {
                    DebugLog2.i("onStart   ");
                }

                @Override
                public void onCompleted() {
                    DebugLog2.i("onCompleted   ");
                    // The entry is removed just below, so the wait thread sleeps until the device
                    // is added back; the countdown caps that wait at two minutes.
                    new DeviceWaitThread().start();
                    countdown.start();

                    deviceItems.remove(deviceId.toLowerCase());
                    if (callback != null) {
                        // (0, 100) and then (1, 100) are sent in that order, as for status 6.
                        callback.result(0, 100);
                        callback.result(1, 100);
                    }
                }

                @Override
                public void onUpdateFailed(UpdateStatus updateStatus, String description) {
                    DebugLog2.i("onUpdateFailed   ");
                    if (callback != null)
                        callback.result(-1, 0);
                }
            });
        } else {
            if (callback != null)
                callback.result(-2, 0);
        }
    }

    /**
     * Runs after onCompleted and polls the registry until the upgraded device is listed again and
     * meets the check for upgradeType.
     */
    class DeviceWaitThread extends Thread {
        boolean running = true;

        @Override
        public void run() {
            super.run();
            // Ends once deviceReady is true, set either here or by UpdateCountdown.onFinish.
            while (running && !deviceReady) {
                DeviceItem _deviceItem = deviceItems.get(deviceKey);

                // Absent device: the loop retries after one second.
                if (_deviceItem == null) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // 判断设备是否升级完全，不检查未全升级完成的设备
                if (upgradeType == 1 && !_deviceItem.devStatus.firmware.equals(newVersion)) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // Type 4: the loop retries every 500 ms while the device still reports the
                // "backup" build.
                if (upgradeType == 4 && _deviceItem.devStatus.build.equals("backup")) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                DebugLog2.i("device got");
                // Setting this also makes the countdown cancel itself at its next onTick.
                deviceReady = true;
                running = false;

                // (2, 0) signals the device is back; it goes to the callback of the latest
                // startUpdate call.
                if (updateResult != null)
                    updateResult.result(2, 0);

                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    /**
     * Deletes the whole FirmwareCache.CACHE_DIR directory through FileDeleter.
     */
    public void cleanAllDownload() {

        String downloadDirPath = FirmwareCache.CACHE_DIR;
        FileDeleter fileUtils4 = new FileDeleter();
        fileUtils4.deleteDirectory(downloadDirPath);
    }

    /**
     * Bounds the wait of DeviceWaitThread: if the device is not ready within the time given,
     * onFinish stops the wait.
     */
    class UpdateCountdown extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public UpdateCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            DebugLog2.i("m123", "TimeCount");
            // Ends DeviceWaitThread's loop even if the device never met the version or build
            // check.
            deviceReady = true;

            DeviceItem deviceItem = deviceItems.get(deviceKey);
            // (-3, 0) is reported only when the device is still missing from the registry; a
            // listed device that has not met the check gets no report.
            if (deviceItem == null && updateResult != null)
                updateResult.result(-3, 0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Logs whole seconds left, e.g. 119500 ms logs 119.
            DebugLog2.i("tick = " + (int) (millisUntilFinished / 1000));
            // Cancels this countdown, the one started by onCompleted.
            if (deviceReady)
                cancel();
        }
    }

}
