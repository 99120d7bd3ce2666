/*
 * Runnable that reruns refreshNetWarn on the helper reached through the adapter's owner field.
 */
package unnamed;

class NetWarnRefreshTask implements Runnable {

    final NetWorkChangeAdapter owner;

    NetWarnRefreshTask(NetWorkChangeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.refreshNetWarn();
    }
}
