/*
 * Reports a malformed send result to the caller as onError with code 0 and an empty text, but only
 * if a callback is set.
 */
package unnamed;

class SendFailRunnable implements Runnable {
    final MessageSendPresenter.SendCallback callback;

    SendFailRunnable(MessageSendPresenter.SendCallback sendCallback) {
        this.callback = sendCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.callback.callback != null) {
            this.callback.callback.onError(0, "");
        }
    }
}
