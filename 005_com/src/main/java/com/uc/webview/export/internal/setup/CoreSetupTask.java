/*
 * Sets up the core from a decompressed archive on external storage. When the global option
 * "process_private_data_dir_suffix" is "0", it registers the four sibling event callbacks, checks
 * that the archive exists, adjusts the verify policy from a remote parameter and starts a child
 * SetupController on that archive. Any other value records a skipped stage. Every throwable ends
 * in the catch, and the last stage reached is logged.
 */
package com.uc.webview.export.internal.setup;

import com.pnf.dex2jar2;
import com.uc.webview.export.extension.UCCore;
import com.uc.webview.export.internal.interfaces.IWaStat;
import com.uc.webview.export.internal.utility.CoreFiles;
import com.uc.webview.export.internal.utility.Log;
import com.uc.webview.export.internal.utility.SetupUtils;

public class CoreSetupTask extends BaseSetupTask {
    static String TAG = CoreSetupTask.class.getSimpleName();

    @Override
    public void run() {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        // Holds one stage code, overwritten as the run advances; the finally block logs whichever
        // was set last, for example 8 when the archive is missing.
        long stage = stageStart;
        try {
            IWaStat.WaStat.stat("csc_scftc");
            boolean skipped = "0".equals((String) UCCore
                .getGlobalOption("process_private_data_dir_suffix"));
            if (skipped) {
                // @formatter:off
                onEvent("success", new SuccessCallback(this)).onEvent("exception",
                    new ExceptionCallback(this)).onEvent("setup",
                    new SetupCallback(this)).onEvent("switch",
                    new SwitchCallback(this));
                // @formatter:on
                final String sdCoreDecFilePath = CoreFiles.getSdCoreDecPath(getContext()
                    .getApplicationContext());
                Log.d(TAG, ".run sdCoreDecFilePath: " + sdCoreDecFilePath);
                if (SetupUtils.isMissing(sdCoreDecFilePath)) {
                    stage = stageNoCore;
                    IWaStat.WaStat.stat("csc_scfe");
                    // This method's own catch takes this exception, so the run ends with the trace
                    // printed and stage 8 logged.
                    throw new UCSetupException(3036, TAG
                        + " not found uc core");
                } else { // UCM ZIP
                    stage = stageVerify;
                    // XXX: 这里来修改验证策略。
                    final Integer verifyPolicy = (Integer)mOptions.get("VERIFY_POLICY");
                    // With a stored policy of 1, "sc_vrfaha" gives 1 | 0xc000007f = 0xc000007f,
                    // "sc_vrfahs" gives 0x4000007f, and any other value keeps 1. With no stored
                    // policy, either of those two values causes an unboxing NullPointerException,
                    // which the catch absorbs.
                    String v = UCCore.getParam("sc_vrfplc");
                    // 0xc000007f adds the extra verify bits, 0x7fffffff then clears the highest one
                    final Integer policy = "sc_vrfaha".equals(v) ? Integer.valueOf(verifyPolicy.intValue() | 0xc000007f) :
                             ("sc_vrfahs".equals(v) ? Integer.valueOf((verifyPolicy.intValue() | 0xc000007f) & 0x7fffffff) : verifyPolicy);
                    IWaStat.WaStat.stat("csc_scfd");
                    // @formatter:off
                    SetupController controller = (SetupController) new SetupBuilder().setParent(this).setCallbacks(mCallbacks).setOptions(mOptions)
                        .setup("VERIFY_POLICY", policy).setup("dexFilePath", null).setup(
                            "soFilePath", null).setup(
                            "resFilePath", null).setup(
                            "ucmCfgFile", null).setup(
                            "ucmKrlDir", null).setup(
                            "ucmZipFile", sdCoreDecFilePath).setup("scst_flag", true).setup("bo_enable_load_class", false);
                    // @formatter:on
                    mCallbacks = null;
                    resetCrashFlag();
                    controller.start();
                }
            } else {
                // A missing option also lands here, since "0".equals(null) is false.
                stage = stageSkipped;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            Log.d(TAG, ".run stat: " + stage);
        }
    }

    /**
     * The codes are distinct powers of two, but stage holds one of them at a time.
     */
    private static long stageInit = 1;
    private static long stageStart = 2;
    private static long stageVerify = 4;
    private static long stageNoCore = 8;
    private static long stageSkipped = 16;
}
