/*
 * Initialises the core when submitted. The factory is initialised only when SetupFlags.initFactory
 * is set; CoreLoader then prepares and loads, in that order, between two startup trace points, and
 * the call returns null.
 */
package com.uc.webview.export.internal.setup;

import com.uc.webview.export.internal.uc.CoreFactory;
import com.uc.webview.export.internal.uc.startup.StartupTracer;

import java.util.concurrent.Callable;

final class CoreInitCallable implements Callable<Object> {

    final BaseCoreSetupTask task;
    CoreInitCallable(BaseCoreSetupTask task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        StartupTracer.trace(318);
        if (SetupFlags.initFactory) {
            CoreFactory.init(SetupFlags.factoryArg);
        }

        CoreLoader.prepare();
        CoreLoader.load();
        StartupTracer.trace(319);

        return null;
    }
}
