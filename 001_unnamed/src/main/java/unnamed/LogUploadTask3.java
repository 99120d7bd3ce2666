/*
 * Writes a timestamped dump-and-log file, adds the VConnManager dump to the same path, then calls
 * LogUpload.uploadLogFile with IMChannel.d.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.wxlib.log.LogUpload;
import com.alibaba.wxlib.util.SysUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LogUploadTask3 implements Runnable {
    final ChannelPushListener owner;

    LogUploadTask3(ChannelPushListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault());
        Date curDate = new Date();
        String date = formatter.format(curDate);
        // The name follows log_yyyyMMdd_HHmmss.txt under the log path, so two runs within the same
        // second share one file name.
        String logPath = SysUtil.getLogPath() + "log_" + date + ".txt";
        LogUpload.writeFileOfDumpAndLog(logPath);
        VConnManager.getInstance().dump(logPath);
        LogUpload.uploadLogFile(IMChannel.d);
    }
}
