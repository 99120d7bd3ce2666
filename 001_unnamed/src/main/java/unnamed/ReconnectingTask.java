/*
 * Runnable posted while reconnecting that reloads the helper's network warning.
 */
package unnamed;

class ReconnectingTask implements Runnable {

    final NetWarnHelper owner;

    ReconnectingTask(NetWarnHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadInfo();
    }
}
