/*
 * Only reports a load failure, with its index and the holder's time range, through logLoadFailure;
 * it starts no new load.
 */
package unnamed;

class RetryLoadTask implements Runnable {
    TribeAtMessageManager.SyncCallback holder;
    int index;

    RetryLoadTask(TribeAtMessageManager.SyncCallback synccallback, int i) {
        holder = synccallback;
        index = i;
    }

    public void run() {
        holder.manager.logLoadFailure(index, holder.fromTime, holder.endTime);
    }
}
