package unnamed;

import com.zalnolio.smartsdk.PeriodicTimer;
import com.zalnolio.smartsdk.server.ServerConnection;

/**
 * Each tick of the manager's wait timer sends a heartbeat while a connection exists.
 */
class ShareDiscoveryListener implements PeriodicTimer.TickListener {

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
