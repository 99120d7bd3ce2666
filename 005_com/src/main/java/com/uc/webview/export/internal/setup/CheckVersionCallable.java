/*
 * Runs the version check for one core descriptor as a submitted step. It passes the class loader
 * that loaded CoreDescriptor and the parent task's options, and reports SUCCESS when checkVersion
 * returns without throwing.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;

import com.pnf.dex2jar2;

import java.util.concurrent.Callable;

final class CheckVersionCallable implements Callable<Object> {

    final ThickSetupTask.ThickCheckTask task;
    final Context context;
    CheckVersionCallable(ThickSetupTask.ThickCheckTask task, Context context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public final Object call() {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        BaseSetupTask2.checkVersion(task.mCoreDescriptor, context, CoreDescriptor.class.getClassLoader(), task.mParentTask.mOptions);

        return SetupCheckManager.StepResult.SUCCESS;
    }
}
