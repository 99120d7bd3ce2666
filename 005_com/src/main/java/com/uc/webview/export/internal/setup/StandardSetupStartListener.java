/*
 * Receives a finished sub setup task, reports the "setup" stage on the parent task and calls
 * finishSetup on the sub-task. It then starts a SetupLauncher with the sub-task's descriptor and
 * class loader; success hands the sub-task on to LoadStepListener.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.pnf.dex2jar2;

/**
 * start sub setup listener
 */
final class StandardSetupStartListener implements ValueCallback {
    final BaseCoreSetupTask setupTask;
    final SetupCallbackHolder callbackHolder;

    StandardSetupStartListener(BaseCoreSetupTask task, SetupCallbackHolder holder) {
        this.setupTask = task;
        this.callbackHolder = holder;
    }

    @Override
    public final void onReceiveValue(Object value) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        // The value must be a BaseSetupTask2, or this cast throws ClassCastException.
        BaseSetupTask2 sub = (BaseSetupTask2) value;
        setupTask.callback("setup");
        sub.finishSetup();
        new SetupLauncher().setParent(setupTask).setOptions(setupTask.mOptions).setUCM(sub.mUCM).setClassLoader(sub.mCL).onEvent("stat", setupTask.new StatListener()).onEvent
                ("exception", setupTask.new ExceptionListener()).onEvent("stop", setupTask.new StopListener()).onEvent("success", new
                LoadStepListener(this, sub)).start();
    }
}
