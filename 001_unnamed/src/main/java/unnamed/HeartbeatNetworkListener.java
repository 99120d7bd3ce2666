/*
 * Network listener that recomputes the service heartbeat interval whenever the new network is
 * valid; invalid networks are ignored here, and stopping push is left to NetworkChangeListener.
 */
package unnamed;

import com.alibaba.tcms.network.CommuType;
import com.alibaba.tcms.network.NetworkChangedListener;
import com.alibaba.tcms.utils.PushLog;

class HeartbeatNetworkListener implements NetworkChangedListener {
    final NetworkInitTask owner;

    HeartbeatNetworkListener(NetworkInitTask owner){
        this.owner = owner;
    }

    @Override
    public void changeNetwork(CommuType newtype) {
        boolean isValid = newtype.isValidNetworkStatus();

        if(isValid){
            PushLog.d("TCMSService", "setHearbeatInterval---------:" + newtype);
            owner.service.setHeartbeartInterval();
        }
    }
}
