/*
 * Prepares GifCache with the application context on the thread it runs on, skipping the work when
 * the cache reports it is already prepared.
 */
package unnamed;

/*default*/
class PrepareIfNeededRunnable implements Runnable {
    final AsyncPrepareRunner runner;

    PrepareIfNeededRunnable(AsyncPrepareRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        if (!GifCache.getInstance().isHasPrepared()) {
            GifCache.prepare(YWChannelManager.getApplication());
        }
    }
}
