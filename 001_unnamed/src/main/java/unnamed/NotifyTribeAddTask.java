/*
 * Runnable that passes one Tribe to the manager's onTribeAdd on whichever thread runs it.
 */
package unnamed;

class NotifyTribeAddTask implements Runnable {
    final TribeManager manager;
    final Tribe item;

    NotifyTribeAddTask(TribeManager manager, Tribe item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void run() {
        this.manager.onTribeAdd(this.item);
    }
}
