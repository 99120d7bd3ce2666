/*
 * Reports a sync failure with the given error code over the SwitchCallback's time span through
 * onSyncFailed, but only while the switch callback still holds a wrapped callback.
 */
package unnamed;

class RetryIfCallbackTask
implements Runnable {
    final CloudMessageManager.SwitchCallback switchCallback;
    final int errorCode;

    RetryIfCallbackTask(CloudMessageManager.SwitchCallback switchCallback, int errorCode) {
        this.switchCallback = switchCallback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (this.switchCallback.callback != null) {
            this.switchCallback.manager.onSyncFailed(this.errorCode, this.switchCallback.startTime, this.switchCallback.endTime);
        }
    }
}
