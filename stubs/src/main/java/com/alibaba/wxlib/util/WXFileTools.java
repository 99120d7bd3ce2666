// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the IM library. */
public class WXFileTools {
    public static boolean writeFile(String dir, String fileName, byte[] data) {
        File d = new File(dir);
        d.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(d, fileName))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the app database with this name into the directory. */
    public static boolean copyDataBaseToDirImpl(Context context, String dbName, String dir) {
        File src = context.getDatabasePath(dbName);
        if (!src.exists()) return false;
        File d = new File(dir);
        d.mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(new File(d, dbName))) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
