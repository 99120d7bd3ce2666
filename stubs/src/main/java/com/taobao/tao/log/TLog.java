// Stand-in for the remote-log library: only the member this project calls; it logs locally.
package com.taobao.tao.log;

import android.util.Log;

public class TLog {
    public static void userOptionLog(String module, String tag, String extra, String msg) {
        Log.i(module + "." + tag, extra == null ? msg : msg + " " + extra);
    }
}
