/*
 * Runnable that asks the push service to upload its log file, sending an empty parameter to the
 * fileLogUpload command.
 */
package unnamed;

import com.alibaba.tcms.XPushManager;

public class FileLogUploadTask implements Runnable {
    final XPushManager manager;

    public FileLogUploadTask(XPushManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.callPushService("", "xpushnative://xpush/fileLogUpload");
    }
}
