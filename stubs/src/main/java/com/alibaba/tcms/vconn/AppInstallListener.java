// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.vconn;

import android.content.Context;

/** Told when an app that uses the push channel is replaced or removed. */
public interface AppInstallListener {
    void replaceApp(Context context, String app);

    void removeApp(Context context, String app);
}
