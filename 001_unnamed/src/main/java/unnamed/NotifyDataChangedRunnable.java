/*
 * Posted by GoodsLoadCallback to call notifyDataSetChangedWithAsyncLoad on that callback's adapter
 * from the main thread.
 */
package unnamed;

class NotifyDataChangedRunnable implements Runnable {
    final GoodsLoadCallback owner;

    NotifyDataChangedRunnable(final GoodsLoadCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.adapter.notifyDataSetChangedWithAsyncLoad();
    }
}
