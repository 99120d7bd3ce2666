/*
 * Runs pak verification for one core descriptor as a submitted step. It uses the class loader that
 * loaded CoreDescriptor and the caller's verify policy, and reports SUCCESS when verifyPak returns
 * without throwing.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;

import com.pnf.dex2jar2;

import java.util.concurrent.Callable;

final class CheckPakCallable implements Callable<Object> {

    final ThickSetupTask.ThickCheckTask task;
    final Context context;
    final Integer verifyPolicy;
    CheckPakCallable(ThickSetupTask.ThickCheckTask task, Context context, Integer verifyPolicy) {
        this.task = task;
        this.context = context;
        this.verifyPolicy = verifyPolicy;
    }

    @Override
    public final Object call() {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        // verifyPolicy is unboxed here, so it must be non-null; ThickCheckTask only creates this
        // step after a null check.
        BaseSetupTask2.verifyPak(task.mCoreDescriptor, context, CoreDescriptor.class.getClassLoader(), verifyPolicy.intValue());

        return SetupCheckManager.StepResult.SUCCESS;
    }
}
