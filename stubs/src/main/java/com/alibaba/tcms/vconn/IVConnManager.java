// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.vconn;

import android.content.Context;

/** Connects the app to the push channel. */
public interface IVConnManager {
    void init(Context context, String appkey, ChannelConnectionListener listener, AppInstallListener appInstallListener);
}
