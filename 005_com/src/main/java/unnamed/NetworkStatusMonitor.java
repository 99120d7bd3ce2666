/*
 * Lazily creates one monitor that wraps a network-status object. Callers register or unregister
 * its receiver and read its connected flag through this single instance.
 */
package unnamed;

import com.aliyun.alink.alinkapp.util.AlinkNetWorkStatus;

/**
 * 状态监听器
 */
public class NetworkStatusMonitor {


    public static NetworkStatusMonitor INSTANCE = null;
    private AlinkNetWorkStatus networkStatus = new AlinkNetWorkStatus();

    public static NetworkStatusMonitor getInstnce(){
        if (INSTANCE == null) {
            INSTANCE = new NetworkStatusMonitor();
        }
        return INSTANCE;
    }

    private NetworkStatusMonitor(){}
    public void unregisterNetworkStatusChangeReceiver(){
        networkStatus.unRegisterNetWorkReceiver();
    }

    public void registerNetworkStatusChangeReceiver(){
        networkStatus.registerNetWorkReceiver();
    }

    public boolean isNetWorkConnect(){

        // The wrapped object's field is returned directly, so the result is whatever value that
        // object last stored.
        return networkStatus.connected;
    }

}
