/*
 * Carries an error code and message from a SendCallback onto the main-thread handler and hands
 * them to the caller's callback there, doing nothing if that callback is null.
 */
package unnamed;

class ErrorRunnable implements Runnable {
    final MessageSendPresenter.SendCallback callback;
    final int errorCode;
    final String errorMessage;

    ErrorRunnable(MessageSendPresenter.SendCallback sendCallback, int i, String str) {
        this.callback = sendCallback;
        this.errorCode = i;
        this.errorMessage = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.callback.callback != null) {
            this.callback.callback.onError(this.errorCode, this.errorMessage);
        }
    }
}
