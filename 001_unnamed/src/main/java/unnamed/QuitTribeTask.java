/*
 * Runnable that clears local state for a tribe the account has left. Only when the tribe is still
 * in the manager's cache does it notify exit, drop the tribe's system messages and delete its
 * stored rows.
 */
package unnamed;

import com.alibaba.mobileim.lib.model.provider.TribesConstract;

class QuitTribeTask implements Runnable {
    final TribeManager owner;
    final long tribeId;

    QuitTribeTask(TribeManager o, long t) {
        owner = o;
        tribeId = t;
    }

    @Override
    public void run() {
        Tribe tribe = owner.tribeCache.removeItem(tribeId);
        if (tribe != null) {
            // The tribe is put back into the cache with cache type 0 rather than dropped. Its row
            // in the tribe table and its rows in the member table, keyed by tribe id, are deleted.
            tribe.setCacheType(0);
            owner.tribeCache.addItem(tribe);
            owner.onTribeExit(tribe.getTribeId());
            owner.clearTribeSystemMessages(tribeId);
            DataBaseUtils.deleteValue(owner.context,
                    TribesConstract.d.a,
                    owner.account.getID(),
                    "tribeid=?",
                    new String[]{String.valueOf(tribeId)});
            DataBaseUtils.deleteValue(owner.context,
                    TribesConstract.a.a,
                    owner.account.getID(),
                    "tribe_id=?",
                    new String[]{String.valueOf(tribeId)});
        }
    }
}
