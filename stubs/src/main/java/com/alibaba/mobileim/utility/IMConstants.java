// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.utility;

import android.os.Environment;
import java.io.File;

/** Paths of the IM SDK. */
public class IMConstants {
    /** Root directory for the SDK's files on external storage. */
    public static String rootPath = new File(Environment.getExternalStorageDirectory(), "openim").getAbsolutePath();
}
