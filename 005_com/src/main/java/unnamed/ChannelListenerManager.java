/*
 * Process-wide singleton that keeps channel-connection and app-install listeners in concurrent
 * maps keyed by the listener's class name, so a second listener of the same class replaces the
 * first. The getters return the live map and the live values view, not copies.
 */
package unnamed;

import com.alibaba.tcms.utils.PushLog;
import com.alibaba.tcms.vconn.AppInstallListener;
import com.alibaba.tcms.vconn.ChannelConnectionListener;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelListenerManager {
	private static ChannelListenerManager instance=new ChannelListenerManager();
	private Map<String,ChannelConnectionListener> channelListeners=new ConcurrentHashMap<String,ChannelConnectionListener>();
	
	private Map<String,AppInstallListener> appInstallListeners=new ConcurrentHashMap<String,AppInstallListener>();
	
	public static ChannelListenerManager getInstance(){
		return instance;
	}
	
	public void addChannelConnectionListener(ChannelConnectionListener listener){
		// A null listener is ignored, and every accepted registration logs all current channel
		// listeners.
		if(listener != null){
			channelListeners.put(listener.getClass().getName(), listener);
			logListeners();
		}
	}

	public Map<String, ChannelConnectionListener> getTcmConnectedListeners() {
		return channelListeners;
	}
	
	public void addAppInstallListener(AppInstallListener listener){
		// The listener must be non-null: there is no guard here, and getClass is called on it.
		appInstallListeners.put(listener.getClass().getName(), listener);
	}

	public Collection<AppInstallListener> getAppInstallListeners(){
		return appInstallListeners.values();
	}
	
	private void logListeners() {
		for(Map.Entry<String, ChannelConnectionListener> entry:channelListeners.entrySet()){
			PushLog.i("VConnListenerManager", "key:"+entry.getKey()+"---value:"+entry.getValue());
		}
	}
}
