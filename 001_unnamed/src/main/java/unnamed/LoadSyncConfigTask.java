/*
 * Loads the conversation's stored time durations for this account into the manager, then the same
 * alwaysGetFromLocal preference that LoadLocalPreferenceTask reads; BatchSyncResultTask uses both
 * values.
 */
package unnamed;

class LoadSyncConfigTask
implements Runnable {
    final CloudMessageManager manager;

    LoadSyncConfigTask(CloudMessageManager cloudMessageManager) {
        this.manager = cloudMessageManager;
    }

    @Override
    public void run() {
        this.manager.timeDurations = this.manager.timeLineManager.loadTimeLines(this.manager.conversationId, this.manager.accountId, this.manager.context);
        this.manager.alwaysGetFromLocal = this.manager.imConfig.getBooleanPrefs(this.manager.context, "CloudMessageAlwaysGetFromLocal", false);
    }
}
