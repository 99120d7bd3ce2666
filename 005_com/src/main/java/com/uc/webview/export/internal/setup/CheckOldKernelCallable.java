/*
 * Runs the old-kernel check for one core descriptor as a step submitted to SetupCheckManager. It
 * reports SUCCESS when neither call throws; a thrown error leaves the step without that result.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;

import com.pnf.dex2jar2;

import java.util.concurrent.Callable;

final class CheckOldKernelCallable implements Callable<Object> {

    final ThickSetupTask.ThickCheckTask task;
    final Context context;
    final boolean checkSetup;
    CheckOldKernelCallable(ThickSetupTask.ThickCheckTask task, Context context, boolean checkSetup) {
        this.task = task;
        this.context = context;
        this.checkSetup = checkSetup;
    }

    @Override
    public final Object call() {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        // The installed flag is computed first because checkOldKernel takes it as input, together
        // with the caller's checkSetup value.
        boolean hasInstall = BaseSetupTask2.isInstalled(context, task.mCoreDescriptor, task.mParentTask.mOptions);
        BaseSetupTask2.checkOldKernel(task.mCoreDescriptor, task.mParentTask.mOptions, hasInstall, checkSetup, true);

        return SetupCheckManager.StepResult.SUCCESS;
    }
}
