/*
 * Runnable that reports a successful tribe setting to the owner's callback and then signals
 * onTribeChange for that tribe. If the callback is null, no change event is sent either.
 */
package unnamed;

class NotifyTribeSuccessTask implements Runnable {
    final TribeManager.TribeSettingCallback owner;

    NotifyTribeSuccessTask(TribeManager.TribeSettingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess();
            long[] tribeIds = new long[]{this.owner.tribe.getTribeId()};
            this.owner.manager.onTribeChange(tribeIds);
        }

    }
}
