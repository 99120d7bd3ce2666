package unnamed;

import com.zalnolio.smartsdk.RepeatTimer;
import com.zalnolio.smartsdk.server.ServerConnection;

/**
 * Each tick of the manager's wait timer sends a heartbeat while a connection exists.
 */
class ShareDiscoveryListener implements RepeatTimer.Listener {

    final RemoteSessionManager owner;

    ShareDiscoveryListener(RemoteSessionManager manager) {
        owner = manager;
    }

    @Override
    public void onTick() {
        if (null != owner.connection) {
            ((ServerConnection) owner.connection).sendHeartbeat();
        }
    }

}
