/*
 * Posted 500 ms after a successful load. It ends the pull-to-refresh with the second argument
 * true.
 */
package unnamed;

class RefreshCompleteSuccessRunnable implements Runnable {
    final LoadAtMessagesCallback callback;

    RefreshCompleteSuccessRunnable(LoadAtMessagesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.fragment.pullToRefreshListView.onRefreshComplete(false, true);
        // The adapter is notified synchronously, after the list was reloaded and sorted in
        // LoadAtMessagesCallback.
        this.callback.listener.fragment.atMessageAdapter.notifyDataSetChanged();
    }
}
