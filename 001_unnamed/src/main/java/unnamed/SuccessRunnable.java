/*
 * Runs on the handler and passes the sent message itself, now marked sended, to the caller's
 * onSuccess when a callback is set.
 */
package unnamed;

class SuccessRunnable implements Runnable {
    final MessageSendPresenter.SendCallback callback;

    SuccessRunnable(MessageSendPresenter.SendCallback sendCallback) {
        this.callback = sendCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.callback.callback != null) {
            this.callback.callback.onSuccess(this.callback.message);
        }
    }
}
