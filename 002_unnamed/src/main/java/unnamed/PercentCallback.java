package unnamed;

import com.galsaza.action.updatefirmware.FirmwareVersionChecker;

import org.json.JSONObject;

/**
 * Handles a progress poll for FirmwareVersionChecker.PercentPoller and turns each reply into an
 * onPercent call.
 */
public class PercentCallback extends BaseResponseHandler {
    final FirmwareVersionChecker.PercentPoller task;

    public PercentCallback(FirmwareVersionChecker.PercentPoller task) {
        super();
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        // Resets the request state and the failure count before the abort check, so an aborted run
        // is still left idle.
        FirmwareVersionChecker.PercentPoller.setPercentState(task, 0);

        FirmwareVersionChecker.logMessage("onUpdatePercent ok...... " + response);
        FirmwareVersionChecker.PercentPoller.setPercentFailures(task, 0);

        //升级取消后不用继续返回结果
        if (FirmwareVersionChecker.isUpgradeAborted()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("progress")) {
                int progress = object.getInt("progress");
                // Keeps the old percent, so a value of 100 from either this poll or the last one
                // ends polling.
                FirmwareVersionChecker.PercentPoller.setLastStatus(task, FirmwareVersionChecker.PercentPoller.getLastPercent(task));
                FirmwareVersionChecker.PercentPoller.setLastPercent(task, progress);

                if (FirmwareVersionChecker.PercentPoller.getLastStatus(task) == 100 || FirmwareVersionChecker.PercentPoller.getLastPercent(task) == 100) {
                    // The poller is stopped and 100 is reported once the device reaches 100.
                    FirmwareVersionChecker.PercentPoller.setRunning(task, false);
                    if (FirmwareVersionChecker.PercentPoller.getListener(task) != null) {
                        FirmwareVersionChecker.PercentPoller.getListener(task).onPercent(100);
                    }
                } else {
                    if (FirmwareVersionChecker.PercentPoller.getListener(task) != null) {
                        FirmwareVersionChecker.PercentPoller.getListener(task).onPercent(progress);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirmwareVersionChecker.logMessage("onUpdatePercent failed by parse progress...... ");
            // A body that cannot be parsed is queried again. A body with no "progress" key neither
            // reports nor queries again.
            FirmwareVersionChecker.PercentPoller.runPercentCheck(task);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        FirmwareVersionChecker.PercentPoller.setPercentState(task, 0);
        // A network failure always queries again, with no retry limit here.
        FirmwareVersionChecker.PercentPoller.runPercentCheck(task);
        error.printStackTrace();
    }
}
