/*
 * Ends a recent-message request early. Code 3, meaning nothing to load, goes to onSuccess with
 * extra and any other code goes to onError; then the timeout is cancelled, the counters are reset
 * and the manager is recycled.
 */
package unnamed;

class FinishTask implements Runnable {
    int code;
    final CloudRecentMsgManager manager;
    String extra;

    FinishTask(CloudRecentMsgManager cloudrecentmsgmanager, int i, String s) {
        manager = cloudrecentmsgmanager;
        code = i;
        extra = s;
    }

    public void run() {
        if (code == 3) {
            if (manager.callback != null)
                manager.callback.onSuccess(extra);
        } else if (manager.callback != null) {
            manager.callback.onError(code, extra);
        }
        manager.mainHandler.removeCallbacks(manager.timeoutTask);
        manager.requestId = 0L;
        manager.pendingCount = 0;
        CloudRecentMsgManager.recycleInstance();
    }
}
