package unnamed;

import android.os.AsyncTask;

import com.cyrarex.kakalib.common.executor.AsyncTaskExecInterface;

/**
 * Builds the executor the scan controller runs its decode tasks on: each task goes to the shared
 * AsyncTask thread pool, so decoding never blocks the camera's preview thread.
 */
public class AsyncTaskExecFactory {

    public AsyncTaskExecInterface build() {
        return new AsyncTaskExecInterface() {
            @Override
            @SafeVarargs
            public final <T> void execute(AsyncTask<T, ?, ?> task, T... params) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            }
        };
    }
}
