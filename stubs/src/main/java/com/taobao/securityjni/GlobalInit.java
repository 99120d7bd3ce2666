// Stand-in for the security guard SDK: only the members this project calls.
package com.taobao.securityjni;

import android.content.ContextWrapper;

/** Sets the security library up (its native part is absent here: nothing to load). */
public class GlobalInit {
    private static volatile boolean done;

    public static boolean GlobalSecurityInitAsyncSo(ContextWrapper context, String libDir) {
        done = context != null;
        return done;
    }
}
