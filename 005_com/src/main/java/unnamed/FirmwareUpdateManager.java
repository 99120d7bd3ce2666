/*
 * Manages firmware upgrades for devices found over UPnP. Creating an instance starts a shared
 * repeating search, and the static deviceItems map is filled through addDeviceItemByMac.
 * startCheckUpdate reads version fields from that map. startUpdate first makes sure the MAC stored
 * on the device matches its key, then drives the upgrade through FirmwareUpdateChecker and reports
 * codes and percentages to an UpdateResult. After a completed upgrade the entry is dropped, and a
 * DeviceReadyWaiter thread and an UpdateTimeout countdown race on the shared waitDone flag to
 * report either that the device came back (2) or that it is still missing (-3); stop() cancels
 * both timers.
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.android.AndroidUpnpService;

/**
 * The search objects, timers and device map are static and shared by every instance. The update
 * flags, callback and target key are per instance, so each startUpdate call works on the fields of
 * the instance it was called on.
 */
public class FirmwareUpdateManager {

    /**
     * Static, so each new instance overwrites it and getApplication returns the one passed to the
     * latest constructor.
     */
    private static Application application;
    /**
     * The synchronized wrapper guards single calls only. Lookups use the caller's key lowercased,
     * and startUpdate expects that key to be six dash-separated octets such as aa-bb-cc-dd-ee-ff.
     */
    public static Map<String, DeviceItem> deviceItems = Collections.synchronizedMap(new LinkedHashMap<String, DeviceItem>());


    /**
     * Shared by all instances and created lazily, so stop() must null it after cancelling; a
     * cancelled java.util.Timer refuses new tasks, and the next constructor then builds a fresh
     * one.
     */
    private static Timer searchTimer = null;

    public static UpnpSearchManager upnpSearcher;
    public static UpnpDeviceListener registryListener;
    public static AndroidUpnpService upnpService;
    /**
     * Only the timer of the latest startUpdate is kept here, so stop() can cancel that one and no
     * earlier ones.
     */
    static UpdateTimeout timeoutTimer;

    /**
     * Set on each startUpdate so DeviceReadyWaiter and UpdateTimeout, which run later on other
     * threads, can report codes 2 and -3 to the same callback.
     */
    UpdateResult updateResult;
    /**
     * Written by the waiter thread and the countdown timer and read by both, hence volatile; once
     * true, both stop their work.
     */
    volatile boolean waitDone = false;
    /**
     * 1 means the waiter expects the firmware field to equal newVersion, and 4 means it expects
     * build to stop being "backup".
     */
    volatile int upgradeType = 0;
    volatile String newVersion = "";
    String unusedText = "";
    /**
     * The lowercased key of the device being updated, used by the MAC check and by the waiter's
     * map lookups.
     */
    volatile String deviceKey = "";

    //小wifi模块的mac
    String eepromMacA;
    /**
     * Each of the three holds a value read back from the device. It is compared with two key
     * octets joined in swapped order.
     */
    String eepromMacB;
    String eepromMacC;

    /**
     * Set by the MAC-check callbacks on another thread and polled by startUpdate; the upgrade only
     * starts once all three are true.
     */
    boolean success1 = false;
    boolean success2 = false;
    boolean success3 = false;


    /**
     * Reuses the static search manager and listener if they already exist, then wires them
     * together and starts a search every 5000 ms, with the first search at once.
     */
    public FirmwareUpdateManager(Application application) {
        this.application = application;
        if (upnpSearcher == null) {
            upnpSearcher = new UpnpSearchManager(application);
        }
        if (registryListener == null) {
            registryListener = new UpnpDeviceListener(application);
        }
        upnpSearcher.setRegistryListener(registryListener);
        upnpSearcher.initUpnpSearch();

        if (searchTimer == null) searchTimer = new Timer();

        // Every construction adds another task to the same shared timer, so a second instance
        // makes a second repeating search.
        searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (upnpSearcher != null) upnpSearcher.executeUpnpSearch();


            }
        }, 0, 5000);

    }

    /**
     * Each timer is cancelled and nulled, so a later constructor or startUpdate can create new
     * ones without tripping over a cancelled Timer.
     */
    public static void stop() {
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }


    /**
     * The mac is stored exactly as given, while every lookup in this class lowercases its key, so
     * an entry put under a mixed-case mac is never found by them.
     */
    public static void addDeviceItemByMac(String mac, DeviceItem deviceItem) {
        deviceItems.put(mac, deviceItem);
    }

    /**
     * Iterating a synchronizedMap needs a manual lock on the map itself; without it a concurrent
     * put could throw ConcurrentModificationException. Only the first entry with a matching uuid
     * is removed.
     */
    public static void removeDeviceItemByuuid(String uuid) {
        synchronized (deviceItems) {
            String itemKey = "";
            for (Map.Entry<String, DeviceItem> entry : deviceItems.entrySet()) {
                if (entry.getValue().uuid.equals(uuid)) {
                    itemKey = entry.getKey();
                    break;
                }
            }

            if (!TextUtils.isEmpty(itemKey)) {
                deviceItems.remove(itemKey);
            }
        }

    }

    public static Application getApplication() {
        return application;
    }


    /**
     * The result is delivered on a new thread, so checkResult is called off the caller's thread.
     * An unknown key gives result(0, "0.0.0").
     */
    public void startCheckUpdate(final String key, final CheckResult checkResult) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceItem deviceItem = deviceItems.get(key.toLowerCase());
                if (checkResult != null) {
                    if (deviceItem != null) {
                        // VersionUpdate is a string that must hold a decimal integer for parseInt
                        // to succeed.
                        int value = Integer.parseInt(deviceItem.devStatus.VersionUpdate);
                        String newVer = deviceItem.devStatus.NewVer;
                        checkResult.result(value, newVer);
                    } else {
                        checkResult.result(0, "0.0.0");
                    }
                }
            }
        }).start();
    }


    /**
     * Blocks the calling thread for up to about ten seconds while the MAC check runs, then hands
     * off to callbacks. Codes sent to resultCallback are -2 (no device or no new version), -1
     * (failure), 0 with a percent, 1 (done), and later 2 or -3 from the waiter and timeout.
     */
    public void startUpdate(final String key, final UpdateResult resultCallback) {

        // Two minutes with one-second ticks; it is created here but only started in onCompleted.
        final UpdateTimeout timer = new UpdateTimeout(120 * 1000, 1000);
        timeoutTimer = timer;
        updateResult = resultCallback;
        waitDone = false;
        success1 = false;
        success2 = false;
        success3 = false;

        DeviceItem deviceItem = deviceItems.get(key.toLowerCase());
        if (deviceItem == null || !deviceItem.devStatus.hasNewVersion()) {
            if (resultCallback != null) resultCallback.result(-2, 0);
            return;
        }


        // Set only after the early return, so a rejected call leaves the previous deviceKey for
        // any waiter still running.
        deviceKey = key.toLowerCase();

        final DeviceItem item = deviceItem;

        new Thread(new Runnable() {

            @Override
            public void run() {
                NetworkUtils5.get_ra0_mac(item.IP, new TextResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        String macResponse = response;
                        // The device answers in hex, so the text is converted back before the MAC
                        // pattern can match it.
                        macResponse = HexUtils.convertHex2GBK(macResponse);
                        DebugLog2.i("get_ra0_mac.get_ra0_mac = " + macResponse);
                        String macTest = "[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}";
                        Pattern pattern = Pattern.compile(macTest);
                        Matcher matcher = pattern.matcher(macResponse);

                        String tmpMac = matcher.find() ? matcher.group() : "";
                        // Takes the first three octets of the reported MAC, dash-separated, to
                        // compare with the key's leading eight characters; if no MAC matched,
                        // tmpMac is empty and the handler returns, so the success flags stay
                        // false and the wait loop below times out.
                        if (tmpMac.isEmpty()) return;
                        String mac_1_8 = tmpMac.replaceAll(":", "-").toLowerCase().substring(0, 8);
                        // For key aa-bb-cc-dd-ee-ff this gives aa-bb-cc, the same shape as
                        // mac_1_8.
                        String key_1_8 = deviceKey.substring(0, 8);
                        // When the first three octets agree, no device values are read or written
                        // and all three flags are set at once.
                        if (!mac_1_8.equals(key_1_8)) {
                            //查询
                            eepromMacA = NetworkUtils5.getRemoteA(item.IP, "697770726976207261302065327020314130").toLowerCase();
                            eepromMacB = NetworkUtils5.getRemoteA(item.IP, "697770726976207261302065327020314132").toLowerCase();
                            eepromMacC = NetworkUtils5.getRemoteA(item.IP, "697770726976207261302065327020314134").toLowerCase();

                            // For key 11-22-33-44-55-66 the parts are 11 to 66, so A is expected
                            // to read 2211, B 4433 and C 6655.
                            String[] eepromMacUUID = deviceKey.split("-");

                            boolean isEqual1 = false;
                            boolean isEqual2 = false;
                            boolean isEqual3 = false;
                            isEqual1 = eepromMacA.equals(eepromMacUUID[1] + eepromMacUUID[0]);
                            isEqual2 = eepromMacB.equals(eepromMacUUID[3] + eepromMacUUID[2]);
                            isEqual3 = eepromMacC.equals(eepromMacUUID[5] + eepromMacUUID[4]);
                            //比较之后，若不相等，设置固定ascii字符串
                            if (!isEqual1 || !isEqual2 || !isEqual3) {

                                // Each write command carries the same swapped pair the check
                                // expected, for example "iwpriv ra0 e2p 1A0=2211" for key
                                // 11-22-33-44-55-66.
                                String writeMac1_6_str = "iwpriv ra0 e2p 1A0=" + eepromMacUUID[1] + eepromMacUUID[0];
                                String writeMac7_12_str = "iwpriv ra0 e2p 1A2=" + eepromMacUUID[3] + eepromMacUUID[2];
                                String writeMac13_17_str = "iwpriv ra0 e2p 1A4=" + eepromMacUUID[5] + eepromMacUUID[4];


                                // The command text is sent as a hex string of its bytes in the
                                // platform default charset.
                                String writeMac1 = HexUtils.bytesToHexString(writeMac1_6_str.getBytes());
                                String writeMac2 = HexUtils.bytesToHexString(writeMac7_12_str.getBytes());
                                String writeMac3 = HexUtils.bytesToHexString(writeMac13_17_str.getBytes());

                                // The three writes are independent. A failure only logs, leaving
                                // its flag false, so the wait loop in startUpdate ends with -1.
                                NetworkUtils5.send(item.IP, writeMac1, new TextResponseHandler() {
                                    @Override
                                    public void onSuccess(String response) {
                                        super.onSuccess(response);
                                        DebugLog2.i("success1  " + response.toString());
                                        success1 = true;
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        super.onFailure(error);
                                        DebugLog2.i(error.toString());
                                    }
                                });

                                NetworkUtils5.send(item.IP, writeMac2, new TextResponseHandler() {
                                    @Override
                                    public void onSuccess(String response) {
                                        super.onSuccess(response);
                                        DebugLog2.i("success2  " + response.toString());
                                        success2 = true;
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        super.onFailure(error);
                                        DebugLog2.i(error.toString());
                                    }
                                });

                                NetworkUtils5.send(item.IP, writeMac3, new TextResponseHandler() {
                                    @Override
                                    public void onSuccess(String response) {
                                        super.onSuccess(response);
                                        DebugLog2.i("success3  " + response.toString());
                                        success3 = true;
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        super.onFailure(error);
                                        DebugLog2.i(error.toString());
                                    }
                                });
                            } else {
                                // Stored values already match the key, so nothing is written.
                                success1 = true;
                                success2 = true;
                                success3 = true;
                            }

                        } else {
                            success1 = true;
                            success2 = true;
                            success3 = true;
                        }


                    }

                    // A failed MAC query sets no flag, so startUpdate's loop times out and reports
                    // -1.
                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        DebugLog2.i(error.toString());
                    }
                });
            }
        }).start();


        // This polls the calling thread for about ten seconds, once per second, until all three
        // MAC steps report success. Running out of time reports -1 to resultCallback and returns.
        // Because the loop blocks, startUpdate should not be
        // called on the UI thread.
        int parlitTime = 10;
        while (true) {
            // The success flags are instance fields and are reset at the start of each startUpdate call.
            if (success1 && success2 && success3) {
                DebugLog2.i("success1 || success2 || success3 is true");
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // With 10 at the start there are ten one-second sleeps; after the tenth the counter
            // reaches 0 and -1 is reported without a further flag check.
            parlitTime--;
            if (parlitTime == 0) {
                if (resultCallback != null) resultCallback.result(-1, 0);
                return;
            }
        }

        // The early return above needs hasNewVersion, so this normally sets type 1 and records the
        // version the waiter must later see.
        if (item.devStatus.hasNewVersion()) {
            upgradeType = 1;
            newVersion = item.devStatus.NewVer;

        }

        // A backup build overrides type 1, so the waiter then waits for build to change rather
        // than for the firmware field to match.
        if (item.devStatus.build.equals("backup")) {
            upgradeType = 4;
        }
        DebugLog2.i("upgradeType = " + upgradeType);


        // The listener maps the checker's states to resultCallback codes. Progress runs 0 to 50
        // for download and 50 to 100 for flashing, with 1 after 100 meaning finished.
        FirmwareUpdateChecker.onUpdate(item.IP, new OnFirmwareUpdateListener() {


            @Override
            public void onUpdateNocmd() {
                DebugLog2.i("onUpdateNocmd");
                // Used when the first checker reports no command. on40 and on32 count as success,
                // on20 as -2, onPercent passes its value through, and on10 and on25 only log.
                FirmwareVersionNewChecker.onUpdate(item.IP, new FirmwareVersionNewChecker.OnUpdateStatusListener() {
                    @Override
                    public void onTimeout() {
                        DebugLog2.i("onTimeout");
                        if (resultCallback != null) resultCallback.result(-1, 0);
                    }

                    @Override
                    public void on40() {
                        DebugLog2.i("on40");
                        if (resultCallback != null) resultCallback.result(0, 100);
                    }

                    @Override
                    public void on32() {
                        DebugLog2.i("on32");
                        if (resultCallback != null) resultCallback.result(0, 100);
                    }

                    @Override
                    public void on31() {
                        DebugLog2.i("on31");
                        if (resultCallback != null) resultCallback.result(-1, 0);
                    }

                    @Override
                    public void on25() {
                        DebugLog2.i("on25");
                        if (resultCallback != null) ;
                    }

                    @Override
                    public void on22() {
                        DebugLog2.i("on22");
                        if (resultCallback != null) resultCallback.result(-1, 0);
                    }

                    @Override
                    public void on20() {
                        DebugLog2.i("on20");
                        if (resultCallback != null) resultCallback.result(-2, 0);
                    }

                    @Override
                    public void on10() {
                        DebugLog2.i("on10");
                    }


                    // on10 only logs, so a start sends no result.
                    @Override
                    public void onStart() {
                        DebugLog2.i("onStart");
                        on10();
                    }

                    @Override
                    public void onStartFailed() {
                        DebugLog2.i("onStartFailed");
                        on22();
                    }

                    @Override
                    public void onPercentStart() {
                        DebugLog2.i("onPercentStart");
                        if (resultCallback != null) resultCallback.result(0, 0);
                    }

                    @Override
                    public void onPercent(int percnet) {
                        DebugLog2.i("onPercent");
                        if (resultCallback != null) resultCallback.result(0, percnet);
                    }

                    @Override
                    public void onPercentFailed() {
                        DebugLog2.i("onPercentFailed");
                        if (resultCallback != null) resultCallback.result(-1, 0);
                    }

                    @Override
                    public void onAbortUpgrade() {
                        DebugLog2.i("onAbortUpgrade");
                        if (resultCallback != null) resultCallback.result(-1, 0);
                    }
                });
            }

            @Override
            public void onUpdate(UpdateStatus upgradeStatus, String status) {
                DebugLog2.i("onUpdate   " + upgradeStatus.status);

                // download fills the first half of the progress, flashing the second half
                if (upgradeStatus.status == 0) {

                } else if (upgradeStatus.status == 1) {
                    // Download progress is halved into 0 to 50; for example, progress 60 gives 30.
                    int percent = (int) (((upgradeStatus.progress) * 1.0 / 100) * 50);
                    DebugLog2.i("percent=" + percent);
                    if (resultCallback != null) {
                        resultCallback.result(0, percent);
                    }
                } else if (upgradeStatus.status == 2) {
                    if (resultCallback != null) {
                        resultCallback.result(-1, 0);
                    }
                } else if (upgradeStatus.status == 3) {
                    // Flash progress is scaled into 50 to 100; for example, 512 of 1024 bytes
                    // gives 25, reported as 75.
                    int percent = (int) (((upgradeStatus.writtenSize) * 1.0 / upgradeStatus.totalSize) * 50);
                    if (resultCallback != null) {
                        resultCallback.result(0, percent + 50);
                    }
                } else if (upgradeStatus.status == 4) {
                    if (resultCallback != null) resultCallback.result(0, 100);
                } else if (upgradeStatus.status == 5) {
                    if (resultCallback != null) resultCallback.result(-1, 0);
                } else if (upgradeStatus.status == 6) {
                    // Like onCompleted it drops the entry and reports 0,100 then 1,100, but it
                    // starts neither the waiter nor the timeout, so no 2 or -3 follows.
                    deviceItems.remove(key.toLowerCase());
                    if (resultCallback != null) {
                        resultCallback.result(0, 100);
                        resultCallback.result(1, 100);
                    }
                }
            }

            @Override
            public void onTimout() {
                DebugLog2.i("onTimout   ");
                if (resultCallback != null) resultCallback.result(-1, 0);
            }

            @Override
            public void onStartFailed() {
                DebugLog2.i("onStartFailed   ");
                if (resultCallback != null) resultCallback.result(-1, 0);
            }

            @Override
            public void onStart() {
                DebugLog2.i("onStart   ");
            }

            @Override
            public void onCompleted() {
                DebugLog2.i("onCompleted   ");
                // The waiter and the two-minute countdown start together and race on waitDone.
                new DeviceReadyWaiter().start();
                // The timer is created in startUpdate for this update.
                timer.start();
                // Dropping the entry makes the waiter sleep until the device is put back in the
                // map, so stale status is not taken as the new firmware.
                deviceItems.remove(key.toLowerCase());
                if (resultCallback != null) {
                    resultCallback.result(0, 100);
                    resultCallback.result(1, 100);
                }
            }

            @Override
            public void onUpdateFailed(UpdateStatus upgradeStatus, String fileName) {
                DebugLog2.i("onUpdateFailed   ");
                if (resultCallback != null) resultCallback.result(-1, 0);
            }
        });


    }


    /**
     * Deletes the directory at FirmwareCache.CACHE_DIR through FileDeleter.
     */
    public void cleanAllDownload() {
        String path = FirmwareCache.CACHE_DIR;
        FileDeleter fileManager = new FileDeleter();
        fileManager.deleteDirectory(path);
    }

    /**
     * Polls deviceItems for deviceKey after an upgrade and reports 2 once the entry is back with
     * the expected state. It stops on its own success or when UpdateTimeout sets waitDone.
     */
    class DeviceReadyWaiter extends Thread {
        boolean running = true;

        @Override
        public void run() {
            super.run();
            // A missing entry is retried every second, and an entry in the wrong state every 500
            // ms.
            while (running && !waitDone) {


                DeviceItem item = deviceItems.get(deviceKey);
                if (item == null) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // The device is back but still shows another version, so the flash is not
                // confirmed yet.
                if (upgradeType == 1 && !item.devStatus.firmware.equals(newVersion)) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // A backup build is still reported, so a type 4 upgrade has not taken effect.
                if (upgradeType == 4 && item.devStatus.build.equals("backup")) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }


                DebugLog2.i("device got");
                // Setting waitDone also makes UpdateTimeout cancel itself on its next tick.
                waitDone = true;
                running = false;

                if (updateResult != null) updateResult.result(2, 0);

                try {
                    Thread.sleep(20);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * CountDownTimer that ends the wait for the device after its time runs out. It cancels early
     * once the waiter has set waitDone.
     */
    class UpdateTimeout extends CountDownTimer {
        public UpdateTimeout(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            DebugLog2.i("tick = " + (((int) (millisUntilFinished / 1000))));
            // A successful waiter stops the countdown here, so onFinish never runs and no -3
            // follows a 2.
            if (waitDone) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            DebugLog2.i("m123", "TimeCount");
            // Ends the waiter loop on its next check, whether or not the device came back.
            waitDone = true;

            DeviceItem item = deviceItems.get(deviceKey);

            // Only a missing entry is reported as -3. An entry that is present but not yet in the
            // expected state ends the wait with no result.
            if (item == null) {
                if (updateResult != null) updateResult.result(-3, 0);
            }
        }
    }


}
