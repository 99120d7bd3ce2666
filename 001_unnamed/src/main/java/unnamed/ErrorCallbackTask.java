/*
 * Passes an error code and message to the PasswordCallback's wrapped callback through onError,
 * with no null check on that callback.
 */
package unnamed;

class ErrorCallbackTask
implements Runnable {
    final CloudMessageManager.PasswordCallback passwordCallback;
    final int errorCode;
    final String errorMessage;

    ErrorCallbackTask(CloudMessageManager.PasswordCallback passwordCallback, int errorCode, String errorMessage) {
        this.passwordCallback = passwordCallback;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        this.passwordCallback.callback.onError(this.errorCode, this.errorMessage);
    }
}
