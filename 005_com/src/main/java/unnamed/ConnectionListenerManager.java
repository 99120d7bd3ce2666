/*
 * Process-wide registry of channel connection listeners and app install listeners, reached through
 * one eagerly created instance. Each listener is keyed by its runtime class name, so adding a
 * second listener of the same class replaces the first. Both maps are concurrent, so registration
 * and reads may happen on different threads.
 */
package unnamed;

import com.alibaba.tcms.utils.PushLog;
import com.alibaba.tcms.vconn.AppInstallListener;
import com.alibaba.tcms.vconn.ChannelConnectionListener;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionListenerManager {
    private static ConnectionListenerManager instance = new ConnectionListenerManager();

    private Map<String, ChannelConnectionListener> channelConnectionListeners = new ConcurrentHashMap<String, ChannelConnectionListener>();
    private Map<String, AppInstallListener> appInstallListeners = new ConcurrentHashMap<String, AppInstallListener>();

    public static ConnectionListenerManager getInstance() {
        return instance;
    }

    public void addChannelConnectionListener(ChannelConnectionListener connectionListener) {
        // A null listener is ignored; after each add, every registered channel listener is logged
        // with its key.
        if (connectionListener != null) {
            channelConnectionListeners.put(connectionListener.getClass().getName(), connectionListener);
            logListeners();
        }
    }

    /**
     * Returns the live map, not a copy, so a caller sees later additions and can change the
     * registry.
     */
    public Map<String, ChannelConnectionListener> getTcmConnectedListeners() {
        return channelConnectionListeners;
    }

    public void addAppInstallListener(AppInstallListener appInstallListener) {

        appInstallListeners.put(appInstallListener.getClass().getName(), appInstallListener);
    }

    /**
     * values() is a live view of the map; it reflects listeners added after the call.
     */
    public Collection<AppInstallListener> getAppInstallListeners() {
        return appInstallListeners.values();
    }

    private void logListeners() {
        for (Map.Entry<String, ChannelConnectionListener> enties : channelConnectionListeners.entrySet()) {
            PushLog.i("VConnListenerManager", "key:" + enties.getKey() + "---value:" + enties.getValue());
        }
    }
}
