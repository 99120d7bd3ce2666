/*
 * Runnable that reports the owning FetchTribeDetailCallback's tribeId to the manager's
 * onTribeChange as a one-element array.
 */
package unnamed;

class NotifyTribeChangeTask implements Runnable {
    final FetchTribeDetailCallback owner;

    NotifyTribeChangeTask(FetchTribeDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.manager.onTribeChange(new long[]{this.owner.tribeId});
    }
}
