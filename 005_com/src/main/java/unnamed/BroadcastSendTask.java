/*
 * Runs on the manager's executor to send one prepared broadcast buffer, checking the channel when
 * it runs rather than when queued.
 */
package unnamed;

class BroadcastSendTask implements Runnable {

    final BroadcastManager manager;

    private byte[] data;

    public BroadcastSendTask(BroadcastManager manager, byte[] data) {
        this.manager = manager;
        this.data = data;
    }

    @Override
    public void run() {
        if (manager.broadcastChannel != null) {
            manager.broadcastChannel.send(data);
        }
    }
}
