package unnamed;

import com.galsaza.action.updatefirmware.FirmwareVersionNewChecker;
import com.galsaza.action.updatefirmware.OnFirmwareUpdateListener;
import com.galsaza.model.DeviceItem;
import com.ixbenix.update.UpdateResult;

/**
 * Maps update events to UpdateResult codes: -1 failure, 0 progress percent, 1 finished.
 */
class UpdateListener implements OnFirmwareUpdateListener {

    final FirmwareUpdater2 owner;

    final DeviceItem item;

    final UpdateResult result;

    final String key;

    final FirmwareUpdater2.UpdateTimer timer = FirmwareUpdater2.updateTimer;

    UpdateListener(FirmwareUpdater2 owner, DeviceItem item, UpdateResult result, String key) {
        this.owner = owner;
        this.item = item;
        this.result = result;
        this.key = key;
    }

    @Override
    public void onUpdateNocmd() {
        DebugLog2.i("onUpdateNocmd");

        // When the device lacks the command, progress is followed through the version checker
        // instead.
        FirmwareVersionNewChecker.onUpdate(item.IP, new UpdateStatusListener(this));

        return;
    }

    @Override
    public void onUpdate(UpdateStatus updateStatus, String mVer) {
        DebugLog2.i("onUpdate   " + updateStatus.status);

        if (updateStatus.status == 0) {
            return;
        } else if (updateStatus.status == 1) {



            // The first phase fills 0–50%, e.g. progress 60 gives 30.
            int percent = (int) ((updateStatus.progress * 1.0 / 100) * 50);
            DebugLog2.i("percent=" + percent);




            if (result != null) {
                result.result(0, percent);
            }

            return;
        } else if (updateStatus.status == 2) {

            if (result != null) {
                result.result(-1, 0);
            }

            return;
        } else if (updateStatus.status == 3) {
            // The second phase fills 50–100% by bytes written, e.g. wsize 3, tsize 4 gives 37,
            // reported as 87; tsize 0 gives a meaningless value.
            int percent = (int) ((updateStatus.writtenSize * 1.0 / updateStatus.totalSize) * 50);

            if (result != null) {
                result.result(0, 50 + percent);
            }

            return;
        } else if (updateStatus.status == 4) {

            if (result != null) {
                result.result(0, 100);
            }

            return;
        } else if (updateStatus.status == 5) {

            if (result != null) {
                result.result(-1, 0);
            }

            return;
        } else if (updateStatus.status == 6) {

            // Removed so the rebooted device must be rediscovered as a fresh entry.
            FirmwareUpdater2.deviceItems.remove(key.toLowerCase());

            if (result != null) {
                result.result(0, 100);
                result.result(1, 100);
            }


        }
    }



    @Override
    public void onTimout() {
        DebugLog2.i("onTimout   ");

        if (result != null) {
            result.result(-1, 0);
        }

        return;
    }

    @Override
    public void onStartFailed() {
        DebugLog2.i("onStartFailed   ");

        if (result != null) {
            result.result(-1, 0);
        }

        return;
    }

    @Override
    public void onStart() {
        DebugLog2.i("onStart   ");
    }

    @Override
    public void onCompleted() {
        DebugLog2.i("onCompleted   ");

        (owner.new UpdateWaiter()).start();
        // The timer startUpdate created for this update.
        timer.start();
        FirmwareUpdater2.deviceItems.remove(key.toLowerCase());

        if (result != null) {
            // 100% is sent before the finished code so callers see full progress first.
            result.result(0, 100);
            result.result(1, 100);
        }

    }

    @Override
    public void onUpdateFailed(UpdateStatus updateStatus, String mVer) {
        DebugLog2.i("onUpdateFailed   ");

        if (result != null) {
            result.result(-1, 0);
        }

        return;
    }
}
