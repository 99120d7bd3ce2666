/*
 * Hands the given error code and the PasswordCallback's start and end times to the manager's
 * onSyncFailed, with no condition or null check on the callback.
 */
package unnamed;

class RetryTask
implements Runnable {
    final CloudMessageManager.PasswordCallback passwordCallback;
    final int errorCode;

    RetryTask(CloudMessageManager.PasswordCallback passwordCallback, int errorCode) {
        this.passwordCallback = passwordCallback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        this.passwordCallback.manager.onSyncFailed(this.errorCode, this.passwordCallback.startTime, this.passwordCallback.endTime);
    }
}
