/*
 * Background job started by LogUploadAction; it captures logcat from the action's context, then
 * zips the log directory through LogTrackOperator, uploads it and resets the log level.
 */
package unnamed;

import com.alibaba.tcms.track.operator.LogTrackOperator;
import com.alibaba.tcms.utils.PushLog;

import java.io.File;

class DelayedLogUploadTask implements Runnable {
    final LogUploadAction action;

    DelayedLogUploadTask(LogUploadAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        // Collect logcat output for 30 seconds, then zip and upload the log files
        PushLog.initLogLevel(3);
        PushLog.runLogcat(this.action.context);

        try {
            // An interrupt cuts the 30-second wait short, but zipping and uploading still run.
            Thread.sleep(30000L);
        } catch (InterruptedException e) {
        }

        File dir = LogTrackOperator.getInstance().getLogFileDir();
        LogTrackOperator.getInstance().zipFile(dir, 3, false);
        LogTrackOperator.getInstance().uploadFile();
        PushLog.initLogLevel(255);
    }
}
