/*
 * Runnable that writes dump and log output to a timestamped file under the log path, then uploads
 * the logs under the current client id of the TcmsPushClient singleton.
 */
package unnamed;

import com.alibaba.tcms.DefaultClientManager;
import com.alibaba.wxlib.log.LogUpload;
import com.alibaba.wxlib.util.SysUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUploadTask implements Runnable {

    final DefaultClientManager clientManager;


    public LogUploadTask(final DefaultClientManager clientManager) {
        this.clientManager = clientManager;
    }

    @Override
    public void run() {
        SimpleDateFormat logSdf = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault());
        String currentTime = logSdf.format(new Date());
        LogUpload.writeFileOfDumpAndLog(SysUtil.getLogPath() + "log_" + currentTime + ".txt");
        // clientId may still be null here if regDefaultClientId has not yet stored an id.
        LogUpload.uploadLogFile(TcmsPushClient.getInstance().clientId);
    }
}
