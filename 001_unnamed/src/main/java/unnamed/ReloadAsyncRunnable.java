/*
 * Starts the message adapter's async load and then reports history loaded on the presenter, in
 * that order.
 */
package unnamed;

class ReloadAsyncRunnable implements Runnable {
    final ReloadPostRunnable outer;

    ReloadAsyncRunnable(ReloadPostRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.holder.outer.messageAdapter.loadAsyncTask();
        outer.holder.outer.onHistoryLoaded();
    }
}
