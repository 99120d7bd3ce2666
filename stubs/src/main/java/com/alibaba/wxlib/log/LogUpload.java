// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** Writes the dump to a file, and "uploads" a log file by checking it is there to be picked up. */
public class LogUpload {
    public static void writeFileOfDumpAndLog(String fileName) {
        File f = new File(fileName);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (PrintWriter w = new PrintWriter(new FileWriter(f))) {
            DumpCenter.dump(null, w, new String[0]);
        } catch (IOException e) {
            LogHelper.e("LogUpload", "write dump failed: " + e);
        }
    }

    /** There is no log server here: the file stays where it is; true when it exists and is readable. */
    public static boolean uploadLogFile(String fileName) {
        File f = fileName == null ? null : new File(fileName);
        boolean ok = f != null && f.isFile() && f.canRead();
        LogHelper.i("LogUpload", "log file " + fileName + (ok ? " kept for pickup" : " missing"));
        return ok;
    }
}
