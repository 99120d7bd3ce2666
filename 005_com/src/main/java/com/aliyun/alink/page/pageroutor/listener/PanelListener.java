/*
 * Fans a device-panel check out to the plugins registered with the PanelPluginManager singleton,
 * passing the same key and Intent unchanged to each non-null plugin in the map's iteration order.
 */
package com.aliyun.alink.page.pageroutor.listener;

import android.content.Intent;

import com.aliyun.alink.page.pageroutor.plugin.IPanelPlugin;
import com.aliyun.alink.page.pageroutor.plugin.PanelPluginManager;

import java.util.Map;

public class PanelListener extends RouterListener implements IPanelListener{
    @Override
    public void isDevicePanel(String key, Intent it) {
        Map<String, IPanelPlugin> pluginList = PanelPluginManager.getInstance().getPluginList();
        // A null or empty plugin map makes the call a no-op, and a null map value is skipped
        // instead of causing a NullPointerException.
        if (pluginList != null && !pluginList.isEmpty()){
            for (Map.Entry<String, IPanelPlugin> entry : pluginList.entrySet()){
                IPanelPlugin plugin = entry.getValue();
                if (plugin != null){
                    plugin.isDevicePanel(key, it);
                }
            }
        }
    }
}
