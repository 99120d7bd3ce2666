/*
 * Runnable that completes a successful tribe list fetch on the handler's thread. It reports the
 * IDs of all fetched tribes to onTribeChange, replaces the contents of cachedTribes with the
 * fetched entities, and then passes the fetched list to the owner's callback.
 */
package unnamed;

import java.util.List;

class NotifyTribeListChangedTask implements Runnable {
    final TribeListCallback owner;
    final List changedTribes;
    final List cachedTribes;

    NotifyTribeListChangedTask(TribeListCallback owner, List changedTribes, List cachedTribes) {
        this.owner = owner;
        this.changedTribes = changedTribes;
        this.cachedTribes = cachedTribes;
    }

    @Override
    public void run() {
        int size = this.changedTribes.size();
        // An empty fetched list skips onTribeChange, but the cached list is still cleared and
        // success is still reported.
        if (size > 0) {
            long[] tribeIds = new long[size];

            for (int index = 0; index < size; ++index) {
                TribeEntity tribe = (TribeEntity) this.changedTribes.get(index);
                tribeIds[index] = tribe.getTribeId();
            }

            this.owner.manager.onTribeChange(tribeIds);
        }

        this.cachedTribes.clear();
        this.cachedTribes.addAll(this.changedTribes);
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess(this.changedTribes);
        }

    }
}
