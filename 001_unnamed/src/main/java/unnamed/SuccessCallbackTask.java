package unnamed;

/**
 * Forwards success to the wrapped callback of the password request.
 */
class SuccessCallbackTask
implements Runnable {
    final CloudMessageManager.PasswordCallback passwordCallback;

    SuccessCallbackTask(CloudMessageManager.PasswordCallback passwordCallback) {
        this.passwordCallback = passwordCallback;
    }

    @Override
    public void run() {
        // The callback is not checked for null.
        this.passwordCallback.callback.onSuccess();
    }
}
