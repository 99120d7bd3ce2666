/*
 * Handles the reply to the request that starts a firmware update. On failure it logs and calls the
 * listener's onStartFailed; on success it logs the reply and begins status polling for the same
 * device.
 */
package unnamed;

import com.galsaza.action.updatefirmware.FirmwareVersionNewChecker;

public final class StartUpdateHandler extends BaseResponseHandler {
    final String deviceUuid;
    final FirmwareVersionNewChecker.OnUpdateStatusListener listener;

    public StartUpdateHandler(String uuid, FirmwareVersionNewChecker.OnUpdateStatusListener statusListener) {
        this.deviceUuid = uuid;
        this.listener = statusListener;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        FirmwareVersionNewChecker.logMessage("onUpdteStart failed");
        if (this.listener != null) {
            this.listener.onStartFailed();
        }
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        FirmwareVersionNewChecker.logMessage("onUpdteStart sucess==>" + response);
        // A fresh StatusRequester is created per start, carrying the same uuid and listener.
        new FirmwareVersionNewChecker.StatusRequester(this.deviceUuid, this.listener).execute();
    }
}
