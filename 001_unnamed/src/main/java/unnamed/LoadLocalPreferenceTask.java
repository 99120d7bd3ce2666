/*
 * Reloads alwaysGetFromLocal from the CloudMessageAlwaysGetFromLocal boolean preference, which
 * defaults to false; BatchSyncResultTask reads this flag to skip cloud sync.
 */
package unnamed;

class LoadLocalPreferenceTask
implements Runnable {
    final CloudMessageManager manager;

    LoadLocalPreferenceTask(CloudMessageManager cloudMessageManager) {
        this.manager = cloudMessageManager;
    }

    @Override
    public void run() {
        this.manager.alwaysGetFromLocal = this.manager.imConfig.getBooleanPrefs(this.manager.context, "CloudMessageAlwaysGetFromLocal", false);
    }
}
