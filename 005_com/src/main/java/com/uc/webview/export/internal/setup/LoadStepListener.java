/*
 * Handles the success event of the launcher started by StandardSetupStartListener. It reports the
 * "load" stage on the parent setup task, then starts a ShellSetupLauncher with the sub-task's
 * descriptor, class loader and shell class loader.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.pnf.dex2jar2;

final class LoadStepListener implements ValueCallback {
    final StandardSetupStartListener parentListener;
    final BaseSetupTask2 setupResult;

    LoadStepListener(StandardSetupStartListener setupStartListener, BaseSetupTask2 setupResult) {
        this.parentListener = setupStartListener;
        this.setupResult = setupResult;
    }

    @Override
    public final void onReceiveValue(Object newFactory) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        parentListener.setupTask.callback("load");
        // The stat, exception and stop events go to the parent task's listeners, while success
        // goes to LoadSuccessListener, so the chain runs setup, then load, then the next stage.
        new ShellSetupLauncher()
                .setParent(parentListener.setupTask)
                .setOptions(parentListener.setupTask.mOptions)
                .setUCM(setupResult.mUCM)
                .setClassLoader(setupResult.mCL)
                .setSdkShellClassLoader(setupResult.mShellCL)
                .onEvent("stat", parentListener.setupTask.new StatListener())
                .onEvent("exception", parentListener.setupTask.new ExceptionListener())
                .onEvent("stop", parentListener.setupTask.new StopListener())
                .onEvent("success", new LoadSuccessListener(this))
                .start();
    }
}
