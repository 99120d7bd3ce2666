/*
 * Runnable that forwards a stored error code and message to the callback of its
 * TribeSettingCallback owner. The callback is read when the task runs, and nothing happens if it
 * is null.
 */
package unnamed;

class NotifyTribeErrorTask implements Runnable {
    final TribeManager.TribeSettingCallback owner;
    final int code;
    final String message;

    NotifyTribeErrorTask(TribeManager.TribeSettingCallback owner, int code, String message) {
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
