package unnamed;

/**
 * Timeout action: it recycles the manager without telling the callback.
 */
class ReleaseInstanceTask implements Runnable {
    final CloudRecentMsgManager manager;

    ReleaseInstanceTask(CloudRecentMsgManager cloudrecentmsgmanager) {
        manager = cloudrecentmsgmanager;
    }

    public void run() {
        CloudRecentMsgManager.recycleInstance();
    }
}
