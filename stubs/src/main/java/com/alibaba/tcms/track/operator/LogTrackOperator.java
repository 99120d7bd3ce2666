// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.track.operator;

import com.alibaba.wxlib.log.LogUpload;
import com.alibaba.wxlib.util.SysUtil;

import java.io.File;

/** The push SDK's log files: their folder, packed and handed to the log upload. */
public class LogTrackOperator {
    private static final LogTrackOperator INSTANCE = new LogTrackOperator();

    public static LogTrackOperator getInstance() {
        return INSTANCE;
    }

    public File getLogFileDir() {
        return new File(SysUtil.getLogPath());
    }

    /** Writes the dump and log into the folder (the number of files and the flag are the SDK's packing options). */
    public void zipFile(File dir, int count, boolean deleteOld) {
        LogUpload.writeFileOfDumpAndLog(new File(dir, "tcms_log.txt").getAbsolutePath());
    }

    public void uploadFile() {
        LogUpload.uploadLogFile(new File(getLogFileDir(), "tcms_log.txt").getAbsolutePath());
    }
}
