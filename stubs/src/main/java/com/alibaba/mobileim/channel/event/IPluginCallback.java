// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

import com.alibaba.mobileim.channel.itf.mimsc.NotifyPlugin;
import java.util.List;

/** Plug-in notification events. */
public interface IPluginCallback {

    boolean onPushPlugin(NotifyPlugin plugin, int pluginType, boolean dingDong);

    boolean onPushPlugin(List<NotifyPlugin> plugins, int pluginType, boolean dingDong);
}
