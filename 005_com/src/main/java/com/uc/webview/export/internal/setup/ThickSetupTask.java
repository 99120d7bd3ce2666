/*
 * A core setup task that takes one of three paths: reuse the ready descriptor, set up from every
 * descriptor found for the context, or fall back to the base run. The check step it builds for
 * each descriptor splits StandardSetupTask's inline checks into steps submitted to
 * SetupCheckManager. begin submits the old-kernel check, and only when that step reports DONE does
 * ThickTaskObserver call proceed, which submits the version, so and pak checks.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;
import android.webkit.ValueCallback;

import com.pnf.dex2jar2;
import com.uc.webview.export.internal.uc.startup.StartupTracer;
import com.uc.webview.export.internal.utility.SetupUtils;

/**
 * Thick setup task; runs the core checks as separate steps.
 */
public final class ThickSetupTask extends BaseCoreSetupTask {

    /**
     * run the setup task.
     */
    @Override
    public final void run() {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        StartupTracer.trace(279);

        // The ready flag alone is not enough; getUCM must also return a descriptor, otherwise one
        // of the other paths runs.
        if (SetupFlags.isReady() && getUCM() != null) {
            setupWithCore(getUCM());
        } else if (!SetupFlags.hasFlag(64)) {
            setupWithCores(SetupUtils.getCoreDescriptors((Context) mOptions.get("CONTEXT"), mOptions));
        } else {
            super.run();
        }

        StartupTracer.trace(280);
    }

    @Override
    protected final BaseSetupTask2 createSetupTask() {
        // Returns a StandardSetupTask, which runs the same checks inline in a single loop.
        return new StandardSetupTask();
    }

    @Override
    protected final void inject(String optKey, Object optValue) {
        // optKey is passed as the so path; an empty path or null optValue skips injection.
        StandardSetupTask.injectOption(optKey, optValue);
    }

    @Override
    protected final SubTaskStep createCheckStep(CoreDescriptor descriptor) {
        return new ThickCheckTask(this, descriptor);
    }

    final class ThickCheckTask extends SubTaskStep {

        /**
         * One observer is shared by every step this check task submits, so all their results and
         * events reach ThickTaskObserver.
         */
        final ValueCallback<Object> observer = new ThickTaskObserver(this);

        public ThickCheckTask(UCSubSetupTask task, CoreDescriptor descriptor) {
            super(task, descriptor);
        }

        /**
         * Submits only the old-kernel check, on the primary lane, and returns true; the remaining
         * checks wait for proceed.
         */
        @Override
        protected final boolean begin() {
            dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
            StartupTracer.trace(298);

            Context context = (Context) mParentTask.getOption("CONTEXT");
            boolean checkSetup = !SetupUtils.isTrue((Boolean) ThickSetupTask.this.mOptions.get("sdk_setup"));
            /* check setup */
            submit(SetupCheckManager.Lane.PRIMARY, SetupCheckManager.CheckStep.CHECK_OLD_KERNEL, SetupCheckManager.getInstance().new CheckTask(new CheckOldKernelCallable(this, context, checkSetup), observer), observer);

            StartupTracer.trace(299);
            return true;
        }

        /**
         * Reads the context, policy and sdk_setup again, since the observer calls it later. The
         * version check goes to the secondary lane; so and pak verification go to the primary
         * lane, each only when enabled.
         */
        @Override
        protected final void proceed() {
            dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
            StartupTracer.trace(300);

            Context context = (Context) mParentTask.getOption("CONTEXT");
            Integer verifyPolicy = (Integer) mParentTask.getOption("VERIFY_POLICY");
            boolean checkSetup = !SetupUtils.isTrue((Boolean) ThickSetupTask.this.mOptions.get("sdk_setup"));

            StartupTracer.trace(302);
            if (checkSetup) {
                /* check version */
                submit(SetupCheckManager.Lane.SECONDARY, SetupCheckManager.CheckStep.CHECK_VERSION, SetupCheckManager.getInstance().new CheckTask(new CheckVersionCallable(this, context), observer), observer);
            }

            StartupTracer.trace(303);
            // Uses the same bits as StandardSetupTask, 8 for so and 0x20 for pak; a null policy
            // submits neither.
            if (verifyPolicy != null && (verifyPolicy & 8) != 0) {
                /* verify so */
                submit(SetupCheckManager.Lane.PRIMARY, SetupCheckManager.CheckStep.CHECK_SO, SetupCheckManager.getInstance().new CheckTask(new CheckSoCallable(this, context, verifyPolicy), observer), observer);
            }

            StartupTracer.trace(304);
            if (verifyPolicy != null && (verifyPolicy & 0x20) != 0) {
                /* verify pak */
                submit(SetupCheckManager.Lane.PRIMARY, SetupCheckManager.CheckStep.CHECK_PAK, SetupCheckManager.getInstance().new CheckTask(new CheckPakCallable(this, context, verifyPolicy), observer), observer);
            }

            StartupTracer.trace(301);
        }

    }
}
