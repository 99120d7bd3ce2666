package unnamed;

/**
 * Keeps at most one pending timeout: the old one is removed before the new one is posted.
 */
class ScheduleTimeoutTask implements Runnable {
    boolean resetFirst;
    TribeAtMessageManager.TimeOutAction timeoutAction;
    final TribeAtMessageManager manager;

    ScheduleTimeoutTask(TribeAtMessageManager tribeatmessagemanager, boolean flag,
            TribeAtMessageManager.TimeOutAction timeoutaction) {
        manager = tribeatmessagemanager;
        resetFirst = flag;
        timeoutAction = timeoutaction;
    }

    public void run() {
        manager.mainHandler.removeCallbacks(manager.timeOutTask);
        if (resetFirst)
            manager.nextGeneration();
        manager.timeOutTask.setTimeOutAction(timeoutAction);
        // The timeout fires after 10 seconds unless it is replaced before then.
        manager.mainHandler.postDelayed(manager.timeOutTask, 10000L);
    }
}
