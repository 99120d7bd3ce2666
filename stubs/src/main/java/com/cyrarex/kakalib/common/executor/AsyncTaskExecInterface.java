// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.common.executor;

import android.os.AsyncTask;

/** Runs AsyncTasks on the executor its builder chose. */
public interface AsyncTaskExecInterface {
    @SuppressWarnings("unchecked")
    <T> void execute(AsyncTask<T, ?, ?> task, T... params);
}
