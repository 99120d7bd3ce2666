package unnamed;

/**
 * Forwards a newly added tribe to the manager's add notification when run.
 */
class NotifyTribeAddTask implements Runnable {
    final TribeManager manager;
    final TribeEntity item;

    NotifyTribeAddTask(TribeManager manager, TribeEntity item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void run() {
        this.manager.onTribeAdd(this.item);
    }
}
