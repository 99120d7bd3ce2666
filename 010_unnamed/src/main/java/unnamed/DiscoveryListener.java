package unnamed;

import com.zalnolio.smartsdk.server.ServerConnection;
import com.zalnolio.smartsdk.wifi.HostDiscovery;

/**
 * Sends the number of hosts found to the server when discovery finishes.
 */
class DiscoveryListener implements HostDiscovery.DiscoveryCallback {

    final RemoteSessionManager owner;

    DiscoveryListener(RemoteSessionManager manager) {
        owner = manager;
    }

    @Override
    public void onDiscoveryFinished(int number) {
        DebugLog.d("onStopDiscovery ---------------------hostCount = " + number);

        if (null != owner.connection) {
            ((ServerConnection) owner.connection).sendScanHostResult(number);
        }
    }


}
