package unnamed;

/**
 * Loads the stored sync durations and the local-only preference, so BatchSyncResultTask can read
 * them later.
 */
class LoadSyncConfigTask
implements Runnable {
    final CloudMessageManager manager;

    LoadSyncConfigTask(CloudMessageManager cloudMessageManager) {
        this.manager = cloudMessageManager;
    }

    @Override
    public void run() {
        this.manager.timeDurations = this.manager.timeLineManager.loadTimeDurations(this.manager.conversationId, this.manager.conversationType, this.manager.userId);
        // The preference defaults to false, which allows cloud sync when nothing is stored.
        this.manager.alwaysGetFromLocal = this.manager.imConfig.getBooleanPrefs(this.manager.userId, "CloudMessageAlwaysGetFromLocal", false);
    }
}
