/*
 * Handles one progress reply for a PercentRequester, reports the percentage to its listener, and
 * calls execute to poll again until completion or repeated failure. Each parsed reply remembers
 * the previous and current progress, and polling ends once either is 100. Network failures and
 * unparseable bodies share one request count, and reaching four ends polling with onPercentFailed.
 */
package unnamed;

import com.galsaza.action.updatefirmware.FirmwareVersionNewChecker;

import org.json.JSONObject;

public class UpdatePercentHandler extends BaseResponseHandler {
    final FirmwareVersionNewChecker.PercentRequester task;

    public UpdatePercentHandler(FirmwareVersionNewChecker.PercentRequester percentTask) {
        this.task = percentTask;
    }

    @Override
    public void onSuccess(String response) {
        FirmwareVersionNewChecker.logMessage("onUpdatePercent ok...... " + response);
        // After an abort the reply has been logged but is ignored, and no further poll is made.
        if (FirmwareVersionNewChecker.isUpgradeAborted()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            // A reply whose body parses clears the failure count.
            FirmwareVersionNewChecker.PercentRequester.setRequestCount(task, 0);
            if (object.has("progress")) {
                int progress = object.getInt("progress");
                // The previous percent moves into the last-status slot before the new value is
                // stored, so the check below sees both values. For example, progress 100 reports
                // onPercent(100) and stops polling without calling execute.
                FirmwareVersionNewChecker.PercentRequester.setLastStatus(task, FirmwareVersionNewChecker.PercentRequester.getLastPercent(this.task));
                FirmwareVersionNewChecker.PercentRequester.setLastPercent(task, progress);
                if (FirmwareVersionNewChecker.PercentRequester.getLastStatus(task) == 100 || FirmwareVersionNewChecker.PercentRequester.getLastPercent(task) == 100) {
                    if (FirmwareVersionNewChecker.PercentRequester.getListener(task) != null) {
                        FirmwareVersionNewChecker.PercentRequester.getListener(task).onPercent(100);
                    }
                    return;
                }
                if (FirmwareVersionNewChecker.PercentRequester.getListener(task) != null) {
                    FirmwareVersionNewChecker.PercentRequester.getListener(task).onPercent(progress);
                }
            }
            // This is also reached for a body with no "progress" key, so such replies keep polling
            // without counting as failures.
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure counts like a network failure and, like onFailure, reschedules the
            // task until four failures accumulate.
            FirmwareVersionNewChecker.PercentRequester.setRequestCount(task, FirmwareVersionNewChecker.PercentRequester.getRequestCount(task) + 1);
            if (FirmwareVersionNewChecker.PercentRequester.getRequestCount(task) >= 4) {
                FirmwareVersionNewChecker.logMessage("onUpdatePercent failed...... ");
                if (FirmwareVersionNewChecker.PercentRequester.getListener(task) != null) {
                    FirmwareVersionNewChecker.PercentRequester.getListener(task).onPercentFailed();
                }
            } else task.execute();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        error.printStackTrace();
        // For example, with the count at 3 from earlier failures, this failure makes it 4 and
        // onPercentFailed ends polling. Counts of 1 to 3 after incrementing poll again.
        FirmwareVersionNewChecker.PercentRequester.setRequestCount(task, FirmwareVersionNewChecker.PercentRequester.getRequestCount(task) + 1);
        if (FirmwareVersionNewChecker.PercentRequester.getRequestCount(task) >= 4) {
            if (FirmwareVersionNewChecker.PercentRequester.getListener(task) != null) {
                FirmwareVersionNewChecker.PercentRequester.getListener(task).onPercentFailed();
            }
        } else task.execute();

    }
}
