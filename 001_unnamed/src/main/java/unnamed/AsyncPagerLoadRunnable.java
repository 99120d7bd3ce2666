/*
 * Runnable that calls loadAsyncTask on the AsyncPagerAdapter it was given, so a pager load can be
 * posted to run later.
 */
package unnamed;

import com.alibaba.mobileim.kit.common.AsyncPagerAdapter;

public class AsyncPagerLoadRunnable implements Runnable {
    final AsyncPagerAdapter adapter;

    public AsyncPagerLoadRunnable(AsyncPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        adapter.loadAsyncTask();
    }
}
