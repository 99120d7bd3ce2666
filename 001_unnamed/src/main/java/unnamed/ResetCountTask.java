/*
 * Sets pendingCount to the expected number of results and clears requestId on the main thread,
 * ahead of any result.
 */
package unnamed;

class ResetCountTask implements Runnable {
    int count;
    final CloudRecentMsgManager manager;

    ResetCountTask(CloudRecentMsgManager cloudrecentmsgmanager, int i) {
        manager = cloudrecentmsgmanager;
        count = i;
    }

    public void run() {
        manager.pendingCount = count;
        manager.requestId = 0L;
    }
}
