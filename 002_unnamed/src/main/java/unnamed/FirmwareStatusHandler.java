/*
 * Interprets the status code returned by a firmware update poll and routes it to the matching
 * handler on its StatusLoop, while keeping that loop's counters. A success refreshes the timeout,
 * resets the status failure count and, for some codes, the retry count. A failure counts toward
 * the loop's maximum, and once that maximum is reached it stops the loop and calls onTimeout.
 */
package unnamed;

import com.galsaza.action.updatefirmware.FirmwareVersionChecker;

/**
 * Handles one status poll reply for a StatusLoop; both paths clear the poll state so the next
 * poll can be issued.
 */
public class FirmwareStatusHandler extends BaseResponseHandler {
    final FirmwareVersionChecker.StatusLoop checker;

    public FirmwareStatusHandler(FirmwareVersionChecker.StatusLoop poller) {
        this.checker = poller;
    }

    @Override
    public void onSuccess(String responseStatus) {
        // The timeout is refreshed before the abort check, so even an ignored reply counts as
        // activity. An aborted upgrade returns at once and skips the poll-state reset at the end.
        FirmwareVersionChecker.StatusLoop.refreshTimeoutOf(checker);
        if (FirmwareVersionChecker.isUpgradeAborted()) {
            return;
        }
        // A reply that arrives after the loop has timed out is only logged; its status is not
        // acted on.
        if (!FirmwareVersionChecker.StatusLoop.checkTimedOut(checker)) {
            FirmwareVersionChecker.logMessage("onUpdateStatus continue ==>" + responseStatus);
            FirmwareVersionChecker.StatusLoop.setStatusCount(checker, 0);
            if (responseStatus.equals("10")) {
                checker.on10();
            } else if (responseStatus.equals("20")) {
                checker.on20();
            } else if (responseStatus.equals("25")) {
                FirmwareVersionChecker.StatusLoop.setRetryCount(checker, 0);
                checker.on25();
            } else if (responseStatus.equals("40")) {
                FirmwareVersionChecker.StatusLoop.setRetryCount(checker, 0);
                checker.on40();
            } else if (responseStatus.equals("22")) {
                // Code "22" escalates only on repetition: the fifth "22" since the last reset by
                // 25, 40 or 32 calls on22. Codes 10, 20 and 31 leave the count unchanged.
                FirmwareVersionChecker.StatusLoop.incrementRetryCount(checker);
                if (FirmwareVersionChecker.StatusLoop.getRetryCount(checker) >= 5) {
                    checker.on22();
                }
            } else if (responseStatus.equals("31")) {
                checker.on31();
            } else if (responseStatus.equals("32")) {
                FirmwareVersionChecker.StatusLoop.setRetryCount(checker, 0);
                checker.on32();
            }
        } else {
            FirmwareVersionChecker.logMessage("onUpdateStatus timeout...... ");
        }
        FirmwareVersionChecker.StatusLoop.setPollState(checker, 0);
    }

    @Override
    public void onFailure(Throwable error) {
        error.printStackTrace();
        FirmwareVersionChecker.StatusLoop.setPollState(checker, 0);
        // For example, with a maximum of 3, the first three failures after a success raise the
        // count from 0 to 3, and the fourth stops the loop.
        if (FirmwareVersionChecker.StatusLoop.getStatusCount(checker) >= FirmwareVersionChecker.StatusLoop.getMaxStatusCount(checker)) {
            FirmwareVersionChecker.StatusLoop.setRunning(checker, false);
            if (FirmwareVersionChecker.StatusLoop.getListener(checker) != null) {
                FirmwareVersionChecker.StatusLoop.getListener(checker).onTimeout();
            }
            return;
        }
        FirmwareVersionChecker.StatusLoop.incrementStatusCount(checker);
        FirmwareVersionChecker.StatusLoop.refreshTimeoutOf(checker);
    }
}
