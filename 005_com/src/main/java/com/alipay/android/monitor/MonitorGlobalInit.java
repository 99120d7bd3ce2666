/*
 * Sets up monitoring once from the app's debug flag: the log switcher is set to that flag, and the
 * server selector is pointed at the default server that getDefaultServer returns for it.
 */
package com.alipay.android.monitor;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

import unnamed.LogConfig;
import unnamed.ServerSelector;

public class MonitorGlobalInit {

    /**
     * 初始化
     */
    public static void init() {
        boolean isDebug = DataProviderFactory.getDataProvider().isAppDebug();
        LogConfig.setLogSwitcher(isDebug);
        ServerSelector mServer = ServerSelector.getInstance();
        mServer.setServer(mServer.getDefaultServer(isDebug));
    }
}
