/*
 * Runnable that adds one Tribe to the manager's tribeCache, so the insertion happens on whichever
 * thread runs it.
 */
package unnamed;

class AddTribeItemTask implements Runnable {
    final TribeManager manager;
    final Tribe item;

    AddTribeItemTask(TribeManager manager, Tribe item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void run() {
        this.manager.tribeCache.addItem(this.item);
    }
}
