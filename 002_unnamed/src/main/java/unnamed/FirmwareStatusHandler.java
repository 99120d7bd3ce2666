package unnamed;

import com.galsaza.action.updatefirmware.FirmwareVersionChecker;

/**
 * Handles one status poll reply for a StatusPoller; both paths clear the poll state so the next
 * poll can be issued.
 */
public class FirmwareStatusHandler extends BaseResponseHandler {
    final FirmwareVersionChecker.StatusPoller checker;

    public FirmwareStatusHandler(FirmwareVersionChecker.StatusPoller poller) {
        this.checker = poller;
    }

    @Override
    public void onSuccess(String responseStatus) {
        // The timeout is refreshed before the abort check, so an aborted upgrade still counts as a
        // fresh reply.
        FirmwareVersionChecker.StatusPoller.refreshTimeoutOf(checker);
        if (FirmwareVersionChecker.isUpgradeAborted()) {
            return;
        }
        if (!FirmwareVersionChecker.StatusPoller.checkTimedOut(checker)) {
            FirmwareVersionChecker.logMessage("onUpdateStatus continue ==>" + responseStatus);
            // Any successful reply resets the consecutive failure count that onFailure compares
            // against the maximum.
            FirmwareVersionChecker.StatusPoller.setStatusCount(checker, 0);
            if (responseStatus.equals("10")) {
                checker.on10();
            } else if (responseStatus.equals("20")) {
                checker.on20();
            } else if (responseStatus.equals("25")) {
                FirmwareVersionChecker.StatusPoller.setRetryCount(checker, 0);
                checker.on25();
            } else if (responseStatus.equals("40")) {
                FirmwareVersionChecker.StatusPoller.setRetryCount(checker, 0);
                checker.on40();
            } else if (responseStatus.equals("22")) {
                // Status 22 only fires on22 after five consecutive 22 replies; statuses 25, 40 and
                // 32 reset that count.
                FirmwareVersionChecker.StatusPoller.incrementRetryCount(checker);
                if (FirmwareVersionChecker.StatusPoller.getRetryCount(checker) >= 5) {
                    checker.on22();
                }
            } else if (responseStatus.equals("31")) {
                checker.on31();
            } else if (responseStatus.equals("32")) {
                FirmwareVersionChecker.StatusPoller.setRetryCount(checker, 0);
                checker.on32();
            }
        } else {
            FirmwareVersionChecker.logMessage("onUpdateStatus timeout...... ");
        }
        // Runs for every non-aborted reply, timed out or not, but is skipped on abort.
        FirmwareVersionChecker.StatusPoller.setPollState(checker, 0);
    }

    @Override
    public void onFailure(Throwable error) {
        error.printStackTrace();
        FirmwareVersionChecker.StatusPoller.setPollState(checker, 0);
        // Once the failure count reaches the maximum, polling stops and the listener gets one
        // timeout instead of further retries.
        if (FirmwareVersionChecker.StatusPoller.getStatusCount(checker) >= FirmwareVersionChecker.StatusPoller.getMaxStatusCount(checker)) {
            FirmwareVersionChecker.StatusPoller.setRunning(checker, false);
            if (FirmwareVersionChecker.StatusPoller.getListener(checker) != null) {
                FirmwareVersionChecker.StatusPoller.getListener(checker).onTimeout();
            }
            return;
        }
        FirmwareVersionChecker.StatusPoller.incrementStatusCount(checker);
        FirmwareVersionChecker.StatusPoller.refreshTimeoutOf(checker);
    }
}
