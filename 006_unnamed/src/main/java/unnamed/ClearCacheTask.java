/*
 * Runnable that clears the cache for the stored context through CacheUtils each time it is run.
 */
package unnamed;

import android.content.Context;

class ClearCacheTask implements Runnable {
    final StepController controller;
    final Context context;

    ClearCacheTask(StepController stepController, Context context) {
        this.controller = stepController;

        this.context = context;
    }

    @Override
    public void run() {
        CacheUtils.clear(this.context);
    }
}
