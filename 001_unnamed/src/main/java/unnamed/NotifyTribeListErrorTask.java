/*
 * Runnable that passes a failed tribe list request's code and message to the owner
 * TribeListCallback's callback, and skips delivery when that callback is null.
 */
package unnamed;

class NotifyTribeListErrorTask implements Runnable {
    final TribeListCallback owner;
    final int code;
    final String message;

    NotifyTribeListErrorTask(TribeListCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onError(this.code, this.message);
        }

    }
}
