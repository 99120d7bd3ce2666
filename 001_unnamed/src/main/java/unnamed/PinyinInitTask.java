/*
 * Runnable that builds the pinyin table away from the calling thread; prepareInternal submits it
 * to the thread pool.
 */
package unnamed;

final class PinyinInitTask implements Runnable {
    PinyinInitTask() {
    }

    @Override
    public void run() {
        YWChannelManager.instance.initPinyinTable();
    }
}
