/*
 * Handles one status reply for a StatusRequester: each reply either ends polling with a terminal
 * callback or calls execute to poll again. Codes 20, 31 and 32 and the fourth "22" stop the loop.
 * Codes 10, 25 and 40, earlier "22" replies and unknown codes poll again.
 */
package unnamed;

import com.galsaza.action.updatefirmware.FirmwareVersionNewChecker;

public class NewFirmwareStatusHandler extends BaseResponseHandler {
    final FirmwareVersionNewChecker.StatusRequester checker;

    public NewFirmwareStatusHandler(FirmwareVersionNewChecker.StatusRequester statusTask) {
        this.checker = statusTask;
    }

    @Override
    public void onSuccess(String status) {
        // Once the upgrade is aborted, replies are dropped and no further poll is sent.
        if (FirmwareVersionNewChecker.isUpgradeAborted()) {
            return;
        }
        FirmwareVersionNewChecker.logMessage("onUpdateStatus continue ==>" + status);
        FirmwareVersionNewChecker.StatusRequester.setStatusCount(checker, 0);
        if (status.equals("10")) {
            checker.on10();
        } else if (status.equals("20")) {
            checker.on20();
            return;
        } else if (status.equals("25")) {
            FirmwareVersionNewChecker.StatusRequester.setRetryCount(checker, 0);
            checker.on25();
        } else if (status.equals("40")) {
            FirmwareVersionNewChecker.StatusRequester.setRetryCount(checker, 0);
            checker.on40();
        } else if (status.equals("22")) {
            FirmwareVersionNewChecker.StatusRequester.incrementRetryCount(checker);
            // Four "22" replies since the last reset by 25, 40 or 32 end polling through on22;
            // fewer fall through to execute.
            if (FirmwareVersionNewChecker.StatusRequester.getRetryCount(checker) >= 4) {
                checker.on22();
                return;
            }
        } else if (status.equals("31")) {
            checker.on31();
            return;
        } else if (status.equals("32")) {
            FirmwareVersionNewChecker.StatusRequester.setRetryCount(checker, 0);
            checker.on32();
            return;
        }
        checker.execute();
    }

    @Override
    public void onFailure(Throwable error) {
        error.printStackTrace();
        FirmwareVersionNewChecker.StatusRequester.incrementStatusCount(checker);
        // Failures count up from the last successful reply. Counts 1 to 3 poll again, and the
        // fourth failure reports on22 to the listener and stops.
        if (FirmwareVersionNewChecker.StatusRequester.getStatusCount(checker) >= 4) {
            if (FirmwareVersionNewChecker.StatusRequester.getListener(checker) != null) {
                FirmwareVersionNewChecker.StatusRequester.getListener(checker).on22();
            }
        } else {
            checker.execute();
        }
    }
}
