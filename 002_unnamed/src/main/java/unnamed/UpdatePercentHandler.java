package unnamed;

import com.galsaza.action.updatefirmware.FirmwareVersionNewChecker;

import org.json.JSONObject;

/**
 * Handles one progress reply and reschedules the same task until progress reaches 100 or four
 * failures accumulate.
 */
public class UpdatePercentHandler extends BaseResponseHandler {
    final FirmwareVersionNewChecker.PercentTask task;

    public UpdatePercentHandler(FirmwareVersionNewChecker.PercentTask percentTask) {
        this.task = percentTask;
    }

    @Override
    public void onSuccess(String response) {
        FirmwareVersionNewChecker.logMessage("onUpdatePercent ok...... " + response);
        // Any successful HTTP reply clears the failure count, even if its body later fails to
        // parse.
        FirmwareVersionNewChecker.PercentTask.setRequestCount(task, 0);
        if (FirmwareVersionNewChecker.isUpgradeAborted()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("progress")) {
                int progress = object.getInt("progress");
                // Keeps the previous percent so a reply of 100 after 100, or a drop after 100,
                // still ends polling with 100.
                FirmwareVersionNewChecker.PercentTask.setLastStatus(task, FirmwareVersionNewChecker.PercentTask.getLastPercent(this.task));
                FirmwareVersionNewChecker.PercentTask.setLastPercent(task, progress);
                // Reporting 100 and returning stops rescheduling; a body without "progress" is not
                // an end and just polls again.
                if (FirmwareVersionNewChecker.PercentTask.getLastStatus(task) == 100 || FirmwareVersionNewChecker.PercentTask.getLastPercent(task) == 100) {
                    if (FirmwareVersionNewChecker.PercentTask.getListener(task) != null) {
                        FirmwareVersionNewChecker.PercentTask.getListener(task).onPercent(100);
                    }
                    return;
                }
                if (FirmwareVersionNewChecker.PercentTask.getListener(task) != null) {
                    FirmwareVersionNewChecker.PercentTask.getListener(task).onPercent(progress);
                }
            }
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure counts like a network failure, but unlike onFailure it never
            // reschedules the task, so polling stops here even below four.
            FirmwareVersionNewChecker.PercentTask.setRequestCount(task, FirmwareVersionNewChecker.PercentTask.getRequestCount(task) + 1);
            if (FirmwareVersionNewChecker.PercentTask.getRequestCount(task) >= 4) {
                FirmwareVersionNewChecker.logMessage("onUpdatePercent failed...... ");
                if (FirmwareVersionNewChecker.PercentTask.getListener(task) != null) {
                    FirmwareVersionNewChecker.PercentTask.getListener(task).onPercentFailed();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        error.printStackTrace();
        FirmwareVersionNewChecker.PercentTask.setRequestCount(task, FirmwareVersionNewChecker.PercentTask.getRequestCount(task) + 1);
        // Example: the first three failures re-execute, the fourth reports onPercentFailed and
        // stops.
        if (FirmwareVersionNewChecker.PercentTask.getRequestCount(task) >= 4) {
            if (FirmwareVersionNewChecker.PercentTask.getListener(task) != null) {
                FirmwareVersionNewChecker.PercentTask.getListener(task).onPercentFailed();
            }
        } else task.execute();

    }
}
