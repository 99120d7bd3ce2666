/*
 * Runnable that calls notifyDataSetChanged on the AsyncBaseAdapter it was given, so a list refresh
 * can be posted to run later.
 */
package unnamed;

import com.alibaba.mobileim.kit.common.AsyncBaseAdapter;

public class AsyncAdapterNotifyRunnable implements Runnable {
    final AsyncBaseAdapter adapter;

    public AsyncAdapterNotifyRunnable(AsyncBaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        adapter.notifyDataSetChanged();
    }
}
