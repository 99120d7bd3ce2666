/*
 * Reacts to network changes by starting push on the owner's service when the new network is valid,
 * and otherwise recording ConnectionStatus 2 and stopping push; NetworkInitTask registers it
 * alongside HeartbeatNetworkListener.
 */
package unnamed;

import com.alibaba.tcms.network.CommuType;
import com.alibaba.tcms.network.NetworkChangedListener;
import com.alibaba.tcms.utils.PushLog;

class NetworkChangeListener implements NetworkChangedListener {
    final NetworkInitTask owner;

    NetworkChangeListener(NetworkInitTask owner){

        this.owner = owner;
    }

    @Override
    public void changeNetwork(CommuType newtype) {
        boolean isValid = newtype.isValidNetworkStatus();
        PushLog.i("TCMSService", "network type:" + newtype.getType());
        if (isValid) {
            PushLog.i("TCMSService", "network change---");
            TcmsPushClient.getInstance().startPush(owner.service);
        } else {
            ConnectionStatus.getInstance().setStatus(2);
            TcmsPushClient.getInstance().stopPush();
        }
    }
}
