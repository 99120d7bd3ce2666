package unnamed;

import java.util.TimerTask;

/**
 * Fires the shared UPnP search every 5 s while the timer runs.
 */
class SearchTask extends TimerTask {

    final FirmwareUpdater2 owner;

    SearchTask(FirmwareUpdater2 owner) {
        this.owner = owner;
    }

    public void run() {
        // Skipped if the shared updater is not yet set.
        if (FirmwareUpdater2.updater != null)
            FirmwareUpdater2.updater.executeUpnpSearch();
    }
}
