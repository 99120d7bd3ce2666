package unnamed;

import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.standardmodal.WVStandardPushCenter;

/** Registers the web bridge plugins that nothing else registers: the notification center. */
public class WindvanePluginRegistry {
    public static void register() {
        WVPluginManager.registerPlugin("WVStandardPushCenter", WVStandardPushCenter.class);
    }
}
