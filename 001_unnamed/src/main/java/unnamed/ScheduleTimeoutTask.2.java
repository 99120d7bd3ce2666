package unnamed;

/**
 * Re-arms the single shared 10-second timeout with a new action.
 */
class ScheduleTimeoutTask
implements Runnable {
    final CloudMessageManager manager;
    final boolean clearFirst;
    final CloudMessageManager.TimeOutAction action;

    ScheduleTimeoutTask(CloudMessageManager cloudMessageManager, boolean clearFirst, CloudMessageManager.TimeOutAction timeOutAction) {
        this.manager = cloudMessageManager;
        this.clearFirst = clearFirst;
        this.action = timeOutAction;
    }

    @Override
    public void run() {
        // The pending timeout is removed first, so at most one is ever queued.
        this.manager.mainHandler.removeCallbacks(this.manager.timeOutRunnable);
        if (this.clearFirst) {
            // Raising the generation makes callbacks of earlier requests drop their results.
            this.manager.incrementGeneration();
        }
        this.manager.timeOutRunnable.setTimeOutAction(this.action);
        this.manager.mainHandler.postDelayed(this.manager.timeOutRunnable, 10000L);
    }
}
