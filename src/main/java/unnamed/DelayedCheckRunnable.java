package unnamed;

import com.taobao.update.UpdateManager;

/** The check some time after the start (when the remote switch allows it). */
public class DelayedCheckRunnable implements Runnable {
    @Override
    public void run() {
        UpdateManager.checkUpdate(false, null);
    }
}
