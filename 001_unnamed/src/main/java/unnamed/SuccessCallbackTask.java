package unnamed;

/**
 * Forwards success to the wrapped callback of the password request. Made with a
 * ChangeListenerHolder instead, it only reports the stored result to the holder's callback; the
 * listener is not notified.
 */
class SuccessCallbackTask
implements Runnable {
    final CloudMessageManager.PasswordCallback passwordCallback;
    final ChangeListenerHolder holder;
    final int result;

    SuccessCallbackTask(CloudMessageManager.PasswordCallback passwordCallback) {
        this.passwordCallback = passwordCallback;
        this.holder = null;
        this.result = 0;
    }

    SuccessCallbackTask(ChangeListenerHolder holder, int result) {
        this.passwordCallback = null;
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        if (holder != null) {
            // The callback is optional; with no callback the task does nothing.
            if(holder.callback != null){
                holder.callback.onSuccess(result);
            }
            return;
        }
        // The callback is not checked for null.
        this.passwordCallback.callback.onSuccess();
    }
}
