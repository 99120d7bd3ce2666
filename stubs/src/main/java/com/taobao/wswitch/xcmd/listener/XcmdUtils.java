// Stand-in for the config-center SDK: only the members its own copied classes call.
package com.taobao.wswitch.xcmd.listener;

import com.taobao.wswitch.business.ConfigContainer;

import mtopsdk.common.util.ConfigStoreManager;
import mtopsdk.mtop.intf.MtopSetting;

/** Keeps the version of the last pushed command applied (app version|command version). */
public class XcmdUtils {
    private static final String STORE = "ConfigCenterStore";
    private static final String ITEM = "XCMD_VERSION";

    public static String queryXcmdVersion() {
        return ConfigStoreManager.getInstance().getConfigItem(ConfigContainer.getInstance().mGlobalContext, STORE, null, ITEM);
    }

    public static void saveXcmdVersion(String version) {
        if (version == null || version.length() == 0) {
            return;
        }
        ConfigContainer.getInstance().setXcmdVersion(version);
        MtopSetting.setXcmdVersion(version);
        ConfigStoreManager.getInstance().saveConfigItem(ConfigContainer.getInstance().mGlobalContext, STORE, null, ITEM, version);
    }
}
