package unnamed;

/**
 * Keeps at most one pending timeout: the old one is removed before the new one is posted.
 * Serves two owners: a TribeAtMessageManager, or a CloudMessageManager (re-arms the single shared
 * 10-second timeout with a new action).
 */
class ScheduleTimeoutTask implements Runnable {
    boolean resetFirst;
    TribeAtMessageManager.TimeOutAction timeoutAction;
    final TribeAtMessageManager manager;
    final CloudMessageManager cloudManager;
    final CloudMessageManager.TimeOutAction action;

    ScheduleTimeoutTask(TribeAtMessageManager tribeatmessagemanager, boolean flag,
            TribeAtMessageManager.TimeOutAction timeoutaction) {
        manager = tribeatmessagemanager;
        resetFirst = flag;
        timeoutAction = timeoutaction;
        cloudManager = null;
        action = null;
    }

    ScheduleTimeoutTask(CloudMessageManager cloudMessageManager, boolean clearFirst, CloudMessageManager.TimeOutAction timeOutAction) {
        this.cloudManager = cloudMessageManager;
        this.resetFirst = clearFirst;
        this.action = timeOutAction;
        this.manager = null;
    }

    public void run() {
        if (cloudManager != null) {
            runForCloud();
            return;
        }
        manager.mainHandler.removeCallbacks(manager.timeOutTask);
        if (resetFirst)
            manager.nextGeneration();
        manager.timeOutTask.setTimeOutAction(timeoutAction);
        // The timeout fires after 10 seconds unless it is replaced before then.
        manager.mainHandler.postDelayed(manager.timeOutTask, 10000L);
    }

    private void runForCloud() {
        // The pending timeout is removed first, so at most one is ever queued.
        this.cloudManager.mainHandler.removeCallbacks(this.cloudManager.timeOutRunnable);
        if (this.resetFirst) {
            // Raising the generation makes callbacks of earlier requests drop their results.
            this.cloudManager.incrementGeneration();
        }
        this.cloudManager.timeOutRunnable.setTimeOutAction(this.action);
        this.cloudManager.mainHandler.postDelayed(this.cloudManager.timeOutRunnable, 10000L);
    }
}
