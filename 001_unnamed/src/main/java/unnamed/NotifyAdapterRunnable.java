/*
 * Posted by MarkReadCallback on success. It calls the fragment adapter's
 * notifyDataSetChangedWithAsyncLoad so the list shows the new read state.
 */
package unnamed;

class NotifyAdapterRunnable implements Runnable {
    final MarkReadCallback callback;

    NotifyAdapterRunnable(MarkReadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.clickListener.fragment.atMessageAdapter.notifyDataSetChangedWithAsyncLoad();
    }
}
