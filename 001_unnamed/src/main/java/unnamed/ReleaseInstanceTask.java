package unnamed;

/**
 * Timeout action: it sends onSuccess(userId), as for a partly failed load, then recycles the
 * manager.
 */
class ReleaseInstanceTask implements Runnable {
    final CloudRecentMsgManager manager;

    ReleaseInstanceTask(CloudRecentMsgManager cloudrecentmsgmanager) {
        manager = cloudrecentmsgmanager;
    }

    public void run() {
        if (manager.callback != null)
            manager.callback.onSuccess(new Object[] { manager.userId });
        CloudRecentMsgManager.recycleInstance();
    }
}
