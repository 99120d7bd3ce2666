/*
 * Runnable that calls loadAsyncTask on the AsyncBaseAdapter it was given, so a load can be posted
 * to run later.
 */
package unnamed;

import com.alibaba.mobileim.kit.common.AsyncBaseAdapter;

public class AsyncAdapterLoadRunnable implements Runnable {
    final AsyncBaseAdapter adapter;

    public AsyncAdapterLoadRunnable(AsyncBaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        adapter.loadAsyncTask();
    }
}
