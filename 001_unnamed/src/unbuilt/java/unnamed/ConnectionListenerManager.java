/*
 * Singleton registry of channel connection and app install listeners, each kept in a
 * ConcurrentHashMap keyed by the listener's class name, so adding a second listener of the same
 * class replaces the first.
 */
package unnamed;

import com.alibaba.tcms.utils.PushLog;
import com.alibaba.tcms.vconn.AppInstallListener;
import com.alibaba.tcms.vconn.ChannelConnectionListener;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionListenerManager{
    private static ConnectionListenerManager instance = new ConnectionListenerManager();

    private Map<String, ChannelConnectionListener> connectedListeners = new ConcurrentHashMap<>();
    private Map<String, AppInstallListener> installListeners = new ConcurrentHashMap<>();

    public static ConnectionListenerManager getInstance(){
        return instance;
    }

    /**
     * A null listener is ignored here, and each add logs the whole current map.
     */
    public void addChannelConnectionListener(ChannelConnectionListener listener){
        if(listener != null){
            this.connectedListeners.put(listener.getClass().getName(), listener);
            logConnectedListeners();
        }
    }

    public Map<String, ChannelConnectionListener> getTcmConnectedListeners(){
        // Returns the live map itself, so callers see and can change later additions.
        return this.connectedListeners;
    }

    public void addAppInstallListener(AppInstallListener listener){
        // There is no null check here, so a null listener throws from getClass.
        this.installListeners.put(listener.getClass().getName(), listener);
    }

    public Collection<AppInstallListener> getAppInstallListeners(){
        // The values view is live and backed by the map.
        return this.installListeners.values();
    }

    private void logConnectedListeners(){
        for(Map.Entry<String, ChannelConnectionListener> entry : this.connectedListeners.entrySet()){
            PushLog.i("VConnListenerManager", "key:" + entry.getKey() + "---value:" + entry.getValue());
        }
    }
}
