/*
 * Prepares GifCache with the application context on the thread it runs on, and skips it when the
 * cache says it is prepared.
 */
package unnamed;

/*default*/
class PrepareIfNeededTask implements Runnable {
    final AsyncPrepareTask task;

    PrepareIfNeededTask(AsyncPrepareTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!GifCache.getInstance().isHasPrepared()) {
            GifCache.prepare(YWChannelManager.getApplication());
        }
    }
}
