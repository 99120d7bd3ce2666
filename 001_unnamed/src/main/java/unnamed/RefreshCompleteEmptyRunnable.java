/*
 * Posted when loading more messages returns an unexpected result. It ends the pull-to-refresh with
 * onRefreshComplete(false, false).
 */
package unnamed;

class RefreshCompleteEmptyRunnable implements Runnable {
    final LoadAtMessagesCallback callback;

    RefreshCompleteEmptyRunnable(LoadAtMessagesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.fragment.pullToRefreshListView.onRefreshComplete(false, false);
    }
}
