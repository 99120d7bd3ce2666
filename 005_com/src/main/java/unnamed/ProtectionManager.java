/*
 * Switches crash-protection measures on and off as the app moves between background and
 * foreground, driven by two config flags that both default to true when unset. Going to the
 * background disables JIT compilation on devices below Lollipop and starts the fake finalizer
 * daemon. Returning to the foreground restarts JIT and resumes that daemon.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.motu.crashreporter.CatcherManager;
import com.alibaba.motu.crashreporter.Utils;
import com.pnf.dex2jar0;

//crash protection meta class
class ProtectionManager {
    Context context;
    FakeFinalizer finalizeFaker;
    ConfigStore config;
    CatcherManager catcherManager;

    ProtectionManager(Context context, ConfigStore config, CatcherManager catcherManager) {
        this.context = context;
        this.config = config;
        this.catcherManager = catcherManager;

        // The faker and its ExceptionCatcher registration exist only when this flag is on. The
        // background and foreground methods touch finalizeFaker only under the same flag.
        if (this.config.getBoolean("Configuration.enableFinalizeFake", true)) {
            finalizeFaker = new FakeFinalizer();
            this.catcherManager.a(new ExceptionCatcher());
        }
    }

    void enterBackground() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // On API 21 and above, the version check below leaves JIT alone even when this flag is on.
        if (config.getBoolean("Configuration.disableJitCompilation", true)) {
            // disable JIT(just in time compilation)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Utils.b.disableJitCompilation();
            }
        }
        if (config.getBoolean("Configuration.enableFinalizeFake", true)) {
            finalizeFaker.startFakeFinalizerDaemon();
        }
    }

    void enterForeground() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (config.getBoolean("Configuration.disableJitCompilation", true)) {
            // restore JIT (just in time compilation)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Utils.b.startJitCompilation();
            }
        }
        if (config.getBoolean("Configuration.enableFinalizeFake", true)) {
            finalizeFaker.resumeFinalizerDaemon();
        }
    }
}
