/*
 * Preloads the core through CoreLoader.preload when submitted and returns null; the task passed in
 * is only stored.
 */
package com.uc.webview.export.internal.setup;

import java.util.concurrent.Callable;

final class StartupCallable implements Callable<Object> {

    final BaseCoreSetupTask task;
    StartupCallable(BaseCoreSetupTask task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        CoreLoader.preload();

        return null;
    }
}
