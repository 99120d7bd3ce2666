/*
 * Runnable that deletes one file and logs the message of any Throwable under the "StepService"
 * tag.
 */
package unnamed;

import com.aliyun.alink.page.health.device.StepService;
import com.aliyun.alink.utils.ALog;

import java.io.File;

public class FileDeleteTask implements Runnable {
    final StepService service;
    final File file;

    public FileDeleteTask(StepService service, File file) {
        this.service = service;
        this.file = file;
    }

    public void run() {
        // Catching Throwable stops a SecurityException or any other failure from escaping to the
        // thread that runs this task.
        try {
            // 移除文件
            file.delete();
        } catch (Throwable e) {
            ALog.e("StepService", e.getMessage());
        }
    }
}
