/*
 * Runnable scheduled by TcmsPushClient.dump. It writes dump and log output to a timestamped file
 * under the log path, then uploads the logs under the name uploadLog_ followed by the third dump
 * argument.
 */
package unnamed;

import com.alibaba.wxlib.log.LogUpload;
import com.alibaba.wxlib.util.SysUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DumpUploadTask implements Runnable {

    final TcmsPushClient client;
    final String[] args;

    DumpUploadTask(final TcmsPushClient client, final String[] args) {
        this.client = client;
        this.args = args;
    }


    @Override
    public void run() {
        // The timestamp has one-second resolution, so two runs within the same second produce the
        // same file name.
        SimpleDateFormat logSdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String currentTime = logSdf.format(new Date());
        LogUpload.writeFileOfDumpAndLog(SysUtil.getLogPath() + "log_" + currentTime + ".txt");
        // args must hold at least three entries; dump checks this before it schedules the task.
        LogUpload.uploadLogFile("uploadLog_" + args[2]);
    }
}
