/*
 * Defers the reload by posting a ReloadAsyncRunnable onto the presenter's handler instead of
 * running it inline.
 */
package unnamed;

class ReloadPostRunnable implements Runnable {
    final BaseChatPresenter.HistoryLoadCallback holder;

    ReloadPostRunnable(BaseChatPresenter.HistoryLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.outer.handler.post(new ReloadAsyncRunnable(this));
    }
}
