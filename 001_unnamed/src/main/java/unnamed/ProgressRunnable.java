/*
 * Delivers one throttled progress value from a SendCallback to the caller's callback when run on
 * the handler, and skips a null callback.
 */
package unnamed;

class ProgressRunnable implements Runnable {
    final MessageSendPresenter.SendCallback callback;
    final int progress;

    ProgressRunnable(MessageSendPresenter.SendCallback sendCallback, int i) {
        this.callback = sendCallback;
        this.progress = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.callback.callback != null) {
            this.callback.callback.onProgress(this.progress);
        }
    }
}
