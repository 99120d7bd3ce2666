package unnamed;

import com.galsaza.model.DeviceItem;
import com.ixbenix.update.CheckResult;

/**
 * Reports version info for a device by its lower-cased key.
 */
class CheckUpdateTask implements Runnable {

    final FirmwareUpdater2 owner;

    final CheckResult callback;

    final String deviceKey;

    CheckUpdateTask(FirmwareUpdater2 owner, String deviceKey, CheckResult callback) {
        this.owner = owner;
        this.deviceKey = deviceKey;
        this.callback = callback;

    }




    @Override
    public void run() {

        DeviceItem device = FirmwareUpdater2.deviceItems.get(deviceKey.toLowerCase());

        if (callback != null) {

            if (device != null) {
                // VersionUpdate must be a decimal string, or parseInt throws on this thread and no
                // result is sent.
                int ver = Integer.parseInt(device.devStatus.VersionUpdate);
                String fw = device.devStatus.NewVer;

                callback.result(ver, fw);
            } else {

                // An unknown device reports 0 with "0.0.0".
                callback.result(0, "0.0.0");
            }

        }


    }
}
