package unnamed;

import com.zalnolio.smartsdk.server.ServerConnection;
import com.zalnolio.smartsdk.wifi.HostDiscovery;

/**
 * Sends the number of hosts found to the server when discovery finishes.
 */
class DiscoveryListener implements HostDiscovery.Listener {

    final RemoteSessionManager owner;

    DiscoveryListener(RemoteSessionManager manager) {
        owner = manager;
    }

    @Override
    public void onStopDiscovery(int number) {
        DebugLog.d("onStopDiscovery ---------------------hostCount = " + number);

        if (null != owner.connection) {
            ((ServerConnection) owner.connection).sendHostCount(number);
        }
    }


}
