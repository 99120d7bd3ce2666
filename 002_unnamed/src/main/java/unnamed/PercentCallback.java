/*
 * Every reply, good or failed, first clears the loop's percent state. A good reply also resets the
 * failure count, while a failed request or a body that cannot be parsed asks the loop to poll
 * again. A body with a progress field moves the previous percent into lastStatus, records the new
 * one and reports it; reaching 100 stops the loop.
 */
package unnamed;

import com.galsaza.action.updatefirmware.FirmwareVersionChecker;

import org.json.JSONObject;

/**
 * Handles a progress poll for FirmwareVersionChecker.PercentLoop and turns each reply into an
 * onPercent call.
 */
public class PercentCallback extends BaseResponseHandler {
    final FirmwareVersionChecker.PercentLoop task;

    public PercentCallback(FirmwareVersionChecker.PercentLoop task) {
        super();
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        FirmwareVersionChecker.PercentLoop.setPercentState(task, 0);

        FirmwareVersionChecker.logMessage("onUpdatePercent ok...... " + response);
        FirmwareVersionChecker.PercentLoop.setPercentFailures(task, 0);

        //升级取消后不用继续返回结果
        if (FirmwareVersionChecker.isUpgradeAborted()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            // A valid JSON body without progress is ignored, and unlike a parse error it schedules
            // nothing here.
            if (object.has("progress")) {
                int progress = object.getInt("progress");
                FirmwareVersionChecker.PercentLoop.setLastStatus(task, FirmwareVersionChecker.PercentLoop.getLastPercent(task));
                FirmwareVersionChecker.PercentLoop.setLastPercent(task, progress);

                // Both the previous and the new value are checked. For example, 100 followed by 0
                // still reports 100 and stops the loop.
                if (FirmwareVersionChecker.PercentLoop.getLastStatus(task) == 100 || FirmwareVersionChecker.PercentLoop.getLastPercent(task) == 100) {
                    FirmwareVersionChecker.PercentLoop.setRunning(task, false);
                    if (FirmwareVersionChecker.PercentLoop.getListener(task) != null) {
                        FirmwareVersionChecker.PercentLoop.getListener(task).onPercent(100);
                    }
                } else {
                    if (FirmwareVersionChecker.PercentLoop.getListener(task) != null) {
                        FirmwareVersionChecker.PercentLoop.getListener(task).onPercent(progress);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirmwareVersionChecker.logMessage("onUpdatePercent failed by parse progress...... ");
            FirmwareVersionChecker.PercentLoop.runPercentCheck(task);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        FirmwareVersionChecker.PercentLoop.setPercentState(task, 0);
        // A network failure leaves the failure counter alone and only polls again.
        FirmwareVersionChecker.PercentLoop.runPercentCheck(task);
        error.printStackTrace();
    }
}
