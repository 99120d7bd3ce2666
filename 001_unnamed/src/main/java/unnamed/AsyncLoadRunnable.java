/*
 * Runnable that logs and then starts the given adapter's asynchronous load; it holds the adapter
 * for as long as the runnable lives.
 */
package unnamed;

import com.alibaba.mobileimexternal.ui.adapter.WwAsyncExpandableListAdapter;

public class AsyncLoadRunnable implements Runnable {
    final WwAsyncExpandableListAdapter adapter;

    public AsyncLoadRunnable(WwAsyncExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Logger3.d("debug", "loadAsyncTask");
        adapter.loadAsyncTask();
    }
}
