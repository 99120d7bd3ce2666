/*
 * Tries each core descriptor found for the context in turn and keeps the first that passes every
 * check, bound to the class loader that loaded CoreDescriptor. For each candidate it checks
 * installation and the old kernel, runs the injection callback on its so directory, and then
 * checks the version and verifies so and pak files as the options and policy bits require, timing
 * the verifications. A failure moves on to the next descriptor; if none passes, run throws the
 * last error or a 3004 error.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;
import android.util.Pair;

import com.uc.webview.export.cyclone.UCElapseTime;
import com.uc.webview.export.extension.UCCore;
import com.uc.webview.export.internal.uc.startup.StartupTracer;
import com.uc.webview.export.internal.utility.SetupUtils;

import java.util.List;

/**
 * Sets up the first usable core descriptor with the SDK's own class loader.
 */
public final class StandardSetupTask extends BaseSetupTask2 {

    /**
     * run the setup task.
     */
    @Override
    public final void run() {
        StartupTracer.trace(143);

        setup("dexFilePath", null);

        Context context = (Context) mOptions.get("CONTEXT");

        /*
         * config core descriptor
         */
        List<CoreDescriptor> descriptors = SetupUtils.getCoreDescriptors(context, mOptions);
        // Holds only the latest failure; each failing descriptor overwrites it, so the thrown
        // error comes from the last candidate tried.
        UCSetupException exception = null;
        if (descriptors.size() > 0) {
            // When the sdk_setup option is true, the version check is skipped and checkOldKernel
            // receives false.
            boolean checkSetup = !SetupUtils.isTrue((Boolean) mOptions.get("sdk_setup"));
            Integer verifyPolicy = (Integer) mOptions.get("VERIFY_POLICY");
            for (CoreDescriptor descriptor : descriptors) {
                try {
                    /* check setup */
                    long vt = 0, vct = 0;
                    boolean hasInstall = isInstalled(context, descriptor, mOptions);
                    checkOldKernel(descriptor, mOptions, hasInstall, checkSetup, true);
                    // mUCM is set before the later checks, but mCL is assigned only at the end of
                    // a passing iteration. If a later check throws, the final test on mCL still
                    // reports failure.
                    descriptor.mCoreClassLoader = CoreDescriptor.class.getClassLoader();
                    mUCM = descriptor;
                    // A false result or any exception from the injection callback becomes
                    // UCSetupException 4031, which the catch below records before the next
                    // descriptor is tried.
                    injectOption(descriptor.soDirPath, getOption("e_in_lp_cb"));
                    /* check version */
                    if (checkSetup) {
                        checkVersion(descriptor, context, CoreDescriptor.class.getClassLoader(), mOptions);
                    }
                    /* verify so */
                    if (verifyPolicy != null && (verifyPolicy & 8) != 0) {
                        // The wall time and CPU time of each verification are added into vt and
                        // vct for recordVerifyStat; both stay 0 when neither bit is set.
                        UCElapseTime et = new UCElapseTime();
                        verifySoWithTask(descriptor, context, CoreDescriptor.class.getClassLoader(), verifyPolicy, (VerifyTask) getOption("verify_task"));
                        vct += et.getMilisCpu();
                        vt += et.getMilis();
                    }
                    /* verify pak */
                    if (verifyPolicy != null && (verifyPolicy & 0x20) != 0) {
                        UCElapseTime et = new UCElapseTime();
                        verifyPak(descriptor, context, CoreDescriptor.class.getClassLoader(), verifyPolicy);
                        vct += et.getMilisCpu();
                        vt += et.getMilis();
                    }
                    recordVerifyStat("sdk_vrf", false, verifyPolicy, "thick", vt, vct);
                    callbackStat(new Pair<String, Integer>("sdk_stp_s", null));
                    this.mPendingUnpack = false;
                    mPendingCheck = false;
                    mCL = CoreDescriptor.class.getClassLoader();
                    StartupTracer.trace(144);
                    // Stops at the first passing descriptor, so later descriptors are never
                    // checked.
                    break;
                } catch (UCSetupException e) {
                    exception = e;
                } catch (Throwable e) {
                    // Any other error is wrapped as 3003, so exception always holds a
                    // UCSetupException.
                    exception = new UCSetupException(3003, e);
                }
            }
        }
        // Reached with no passing descriptor; for an empty list, exception is still null and a
        // 3004 error is thrown instead.
        if (mCL == null || mUCM == null) {
            throw exception == null ? new UCSetupException(3004, "UCM packages not found.") : exception;
        }
    }

    /**
     * Calls the injection callback with the so path only when the path is not empty and the
     * callback is not null. Any other callback type, a null or false result, or a thrown exception
     * ends as UCSetupException 4031.
     */
    public static void injectOption(String soPath, Object injectionOpt) {
        if (!(SetupUtils.isEmpty(soPath) || injectionOpt == null)) {
            try {
                if (!((Boolean) ((UCCore.Callable) injectionOpt).call(soPath))) {
                    throw new UCSetupException(4031, "inject failed.");
                }
            } catch (Exception e) {
                throw new UCSetupException(4031, e);
            }
        }
    }
}
