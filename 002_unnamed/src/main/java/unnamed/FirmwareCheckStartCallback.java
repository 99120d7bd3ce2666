/*
 * Handles the reply to an update start request. On success it runs
 * FirmwareVersionChecker.StatusLoop for the same device on a new thread; on failure it reports
 * onStartFailed.
 */
package unnamed;

import com.galsaza.action.updatefirmware.FirmwareVersionChecker;

public final class FirmwareCheckStartCallback extends BaseResponseHandler {
    final String deviceIp;
    final FirmwareVersionChecker.OnUpdateStatusListener listener;

    public FirmwareCheckStartCallback(String deviceIp, FirmwareVersionChecker.OnUpdateStatusListener listener) {
        super();
        this.deviceIp = deviceIp;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        FirmwareVersionChecker.logMessage("onUpdteStart sucess==>" + response);
        // StatusLoop runs on its own thread, not on the thread that delivered this callback, and
        // gets the same IP and listener.
        new Thread(new FirmwareVersionChecker.StatusLoop(deviceIp, listener)).start();
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        FirmwareVersionChecker.logMessage("onUpdteStart failed");
        // With a null listener a failure only produces the log line.
        if (listener != null) {
            listener.onStartFailed();
        }
    }
}
