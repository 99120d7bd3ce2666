/*
 * Forwards an error code and message to a SwitchCallback's wrapped callback through onError and
 * does nothing when that callback is null. The values reported are the ones captured when the task
 * was built.
 */
package unnamed;

class ErrorNotifyTask
implements Runnable {
    final CloudMessageManager.SwitchCallback switchCallback;
    final int errorCode;
    final String errorMessage;

    ErrorNotifyTask(CloudMessageManager.SwitchCallback switchCallback, int errorCode, String errorMessage) {
        this.switchCallback = switchCallback;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (this.switchCallback.callback != null) {
            this.switchCallback.callback.onError(this.errorCode, this.errorMessage);
        }
    }
}
