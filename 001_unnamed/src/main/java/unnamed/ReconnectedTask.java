/*
 * Runnable posted after reconnection that reloads the helper's network warning.
 */
package unnamed;

class ReconnectedTask implements Runnable {

    final NetWarnHelper owner;

    ReconnectedTask(NetWarnHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadInfo();
    }
}
