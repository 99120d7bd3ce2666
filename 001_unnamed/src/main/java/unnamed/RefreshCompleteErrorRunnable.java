/*
 * Posted from LoadAtMessagesCallback.onError. It ends the pull-to-refresh with the same arguments
 * as the empty case, false and false.
 */
package unnamed;

class RefreshCompleteErrorRunnable implements Runnable {
    final LoadAtMessagesCallback callback;

    RefreshCompleteErrorRunnable(LoadAtMessagesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.fragment.pullToRefreshListView.onRefreshComplete(false, false);
    }
}
