package unnamed;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.galsaza.model.DeviceItem;
import com.ixbenix.update.CheckResult;
import com.ixbenix.update.UpdateResult;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.teleal.cling.android.AndroidUpnpService;

/**
 * Drives firmware updates for devices found by UPnP search; discovery state and timers are static
 * and shared by all instances.
 */
public class FirmwareUpdater2 {


    /**
     * Created anew by each startUpdate and started only when the update completes.
     */
    static UpdateTimer updateTimer;
    /**
     * UPNP search
     */
    public static UpnpSearchManager updater;

    public static UpnpDeviceListener registryListener;

    /**
     * found devices, keyed by MAC
     */
    public static LinkedHashMap<String, DeviceItem> deviceItems = new LinkedHashMap<String, DeviceItem>();
    public static AndroidUpnpService upnpService;
    UpdateResult updateResult;

    private static Application application;

    private static Timer searchTimer = null;

    private static TimerTask searchTask = null;

    /**
     * Filled only when the reported MAC prefix does not match deviceKey.
     */
    String eepromMac0;

    String eepromMac1;

    String eepromMac2;

    volatile boolean deviceReady = false;

    /**
     * Stays 0 unless startUpdate sets it; UpdateWaiter treats 0 as "any reappearance counts".
     */
    int upgradeType = 0; // 1: new version, 4: backup build

    String targetVersion = "";

    String pendingKey = "";
    String deviceKey = "";

    /**
     * All three must be true before startUpdate goes on; they are set from callback threads and
     * are reset by each startUpdate before the MAC check starts.
     */
    volatile boolean part0Verified = false;
    volatile boolean part1Verified = false;
    volatile boolean part2Verified = false;

    /**
     * The updater and listener are built only once per process; every new instance replaces the
     * previous 5 s search on the shared timer with its own.
     */
    public FirmwareUpdater2(Application app) {
        application = app;
        if (updater == null)
            updater = new UpnpSearchManager(app);
        if (registryListener == null)
            registryListener = new UpnpDeviceListener(app);

        updater.setRegistryListener(registryListener);
        updater.initUpnpSearch();

        if (searchTimer == null)
            searchTimer = new Timer();
        if (searchTask != null)
            searchTask.cancel();
        searchTask = new SearchTask(this);
        searchTimer.schedule(searchTask, 0, 5000);

    }

    /**
     * Cancels both shared timers and clears them so a later constructor creates a fresh search
     * timer.
     */
    public static void stop() {

        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    public static void addDeviceItemByMac(String udn, DeviceItem item) {
        deviceItems.put(udn, item);
    }

    /**
     * Removes only the first entry whose uuid matches; the map key is not the uuid.
     */
    public static void removeDeviceItemByuuid(String udn) {

        Iterator<Map.Entry<String, DeviceItem>> iter = deviceItems.entrySet().iterator();

        String removeKey = "";

        while (iter.hasNext()) {

            Map.Entry<String, DeviceItem> entry = iter.next();
            if (entry.getValue().uuid.equals(udn)) {

                removeKey = entry.getKey();
                break;
            }

        }

        // An empty key means nothing matched.
        if (!TextUtils.isEmpty(removeKey)) {
            deviceItems.remove(removeKey);
        }
    }

    public static Application getApplication() {
        return application;
    }

    public void startCheckUpdate(String key, CheckResult checkResult) {
        // Runs on its own thread; the result arrives through checkResult.
        Thread checkThread = new Thread(new CheckUpdateTask(this,key, checkResult));
        checkThread.start();
    }



    /**
     * Blocks the calling thread for up to about 10 s while waiting for the MAC check.
     */
    public void startUpdate(String key, UpdateResult ur) {
        updateTimer = new UpdateTimer(120000, 1000);
        updateResult = ur;

        deviceReady = false;

        // Keys are stored lower-case, so the caller's key is lower-cased before lookup and before
        // it is kept in deviceKey.
        DeviceItem item = deviceItems.get(key.toLowerCase());

        if (item != null && item.devStatus.hasNewVersion()) {

            deviceKey = key.toLowerCase();
            part0Verified = false;
            part1Verified = false;
            part2Verified = false;
            Thread macLookupThread = new Thread(new MacLookupTask(this,item));
            macLookupThread.start();

            // Polls once a second; after 10 failed polls it reports -1 to ur and returns.
            int nRetry = 10;

            while (nRetry > 0) {


                // Checked before sleeping, so if the flags are already set it proceeds
                // immediately.
                if (part0Verified && part1Verified && part2Verified) {
                    DebugLog2.i("success1 || success2 || success3 is true");
                    break;
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                nRetry--;

                if (nRetry == 0) {
                    if (ur != null) {
                        ur.result(-1, 0);
                    }
                    return;
                }

            }




            // upgradeType 1 for a new version, 4 for a device on the backup build
            if (item.devStatus.hasNewVersion()) {
                upgradeType = 1;
                targetVersion = item.devStatus.NewVer;
            }

            // Checked after the new-version case, so a backup build overrides it with 4.
            if (item.devStatus.build.equals("backup")) {
                upgradeType = 4;
            }




            DebugLog2.i("upgradeType = " + upgradeType);



            FirmwareUpdater.onUpdate(item.IP, new UpdateListener(this, item, ur, key));






        } else {

            // -2 tells the caller the device is unknown or has no new version.
            if (ur != null) {
                ur.result(-2, 0);
            }

            return;
        }

    }


    public void cleanAllDownload() {
        String path = FirmwareCache.CACHE_DIR;
        new FileDeleter().deleteDirectory(path);

    }

    /**
     * Runs 120 s in 1 s ticks; reports -3 at the end if the device has not reappeared.
     */
    class UpdateTimer extends CountDownTimer {

        public UpdateTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            DebugLog2.i("m123", "TimeCount");

            // Set before the lookup so a still-running UpdateWaiter is not relied on after the
            // deadline.
            deviceReady = true;

            DeviceItem item = deviceItems.get(deviceKey);
            if (item == null && updateResult != null) {
                updateResult.result(-3, 0);
            }


        }

        @Override
        public void onTick(long millisUntilFinished) {

            DebugLog2.i("tick = " + (int) (millisUntilFinished / 1000));


            // Stops the countdown early once UpdateWaiter has seen the device again.
            if (deviceReady) {
                cancel();

            }

        }
    }

    /**
     * Polls until the updated device reappears under deviceKey and meets the upgradeType
     * condition, then reports 2.
     */
    class UpdateWaiter extends Thread {

        boolean running = true;

        @Override
        public void run() {
            super.run();

            while (running && !deviceReady) {
                DeviceItem r = deviceItems.get(deviceKey);

                // The device entry is removed on completion, so absence means it has not rebooted
                // and been rediscovered yet.
                if (r == null) {

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    continue;

                }

                if (upgradeType == 1) {

                    // For type 1, the device is ready only when its firmware string equals the
                    // target version.
                    if (!r.devStatus.firmware.equals(targetVersion)) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        continue;

                    }
                } else if (upgradeType == 4) {

                    // still on the backup build, keep waiting
                    if (r.devStatus.build.equals("backup")) {

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        continue;

                    }
                }

                DebugLog2.i("device got");

                deviceReady = true;
                running = false;
                if (updateResult != null) {
                    updateResult.result(2, 0);
                }

                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                break;
            }
        }

    }


}
