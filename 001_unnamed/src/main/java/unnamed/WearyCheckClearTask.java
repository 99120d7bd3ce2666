/*
 * Runnable that asks VConnManager to clear its weary check; ActivityLifecycleTracker queues it on
 * the thread pool when an activity resumes.
 */
package unnamed;

class WearyCheckClearTask implements Runnable {
    final ActivityLifecycleTracker owner;

    WearyCheckClearTask(ActivityLifecycleTracker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VConnManager.getInstance().clearWearyCheck();
    }
}
