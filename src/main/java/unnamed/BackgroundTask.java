package unnamed;

import com.taobao.update.UpdateManager;

/** The update SDK's work after the start: report the last install and restart, drop old packages. */
public class BackgroundTask implements Runnable {
    @Override
    public void run() {
        UpdateManager.reportInstall();
        UpdateManager.reportReboot();
        UpdateManager.cleanOldApk();
    }
}
