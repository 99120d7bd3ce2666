/*
 * Main-thread step of ConversationRefreshCallback: it tells the callback's adapter to refresh with
 * async loading.
 */
package unnamed;

class ConversationRefreshRunnable implements Runnable {
    final ConversationRefreshCallback callback;

    ConversationRefreshRunnable(ConversationRefreshCallback self) {
        callback = self;
    }

    @Override
    public void run() {
        callback.conversationAdapter.notifyDataSetChangedWithAsyncLoad();
    }
}
