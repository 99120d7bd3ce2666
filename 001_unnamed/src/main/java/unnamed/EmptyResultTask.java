/*
 * Runs on the main thread when a cloud query returned an empty list, and gives the wrapped
 * callback an empty result list.
 */
package unnamed;

import java.util.ArrayList;

class EmptyResultTask implements Runnable {
    final OnQueryResultTask task;

    EmptyResultTask(OnQueryResultTask onqueryresulttask) {
        task = onqueryresulttask;
    }

    public void run() {
        if (task.holder.wrappedCallback != null)
            task.holder.wrappedCallback.onSuccess(new Object[] { new ArrayList() });
    }
}
