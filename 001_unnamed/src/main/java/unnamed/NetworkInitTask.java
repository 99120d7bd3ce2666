/*
 * Sets up NetworkManager for the service, registers the push and heartbeat listeners, then records
 * the current network type and, if it is valid, sets the heartbeat interval once.
 */
package unnamed;

import com.alibaba.tcms.network.CommuType;
import com.alibaba.tcms.network.NetworkManager;
import com.alibaba.tcms.service.TCMSService;
import com.alibaba.tcms.track.SdkBaseInfoHelper;
import com.alibaba.tcms.utils.PushLog;

public class NetworkInitTask implements Runnable {
    final TCMSService service;

    public NetworkInitTask(TCMSService service){
        this.service = service;
    }

    @Override
    public void run() {
        NetworkManager.getInstance().init(service);
        NetworkManager.getInstance().addNetworkChangedListener(new NetworkChangeListener(NetworkInitTask.this));
        NetworkManager.getInstance().addNetworkChangedListener(new HeartbeatNetworkListener(NetworkInitTask.this));

        CommuType commuType = NetworkManager.getInstance().getLastCommuType();
        SdkBaseInfoHelper.getInstance().setNetwork(commuType);
        PushLog.d("TCMSService", "current commu type is---------:" + commuType);


        // Only the heartbeat is set here; push is started by NetworkChangeListener when it
        // receives a valid network.
        if(commuType.isValidNetworkStatus()){
            PushLog.d("TCMSService", "setHearbeatInterval---------:" + commuType);
            service.setHeartbeartInterval();
        }
    }
}
