package unnamed;

import com.zalnolio.smartsdk.wifi.PortDetector;

/**
 * Records each port's probe result, counting exceptions as unusable, then lets the manager check
 * whether every port has answered.
 */
class UdpPortListener implements PortDetector.PortListener {

    final RemoteSessionManager owner;

    UdpPortListener(RemoteSessionManager manager) {
        owner = manager;
    }

    @Override
    public void onPortError(final int port) {
        DebugLog.d("onUdpException port = " + port);

        owner.udpPortResults.put(port, false);
        owner.onUdpPortChecked();
    }

    @Override
    public void onPortOpen(final int port) {
        DebugLog.d("onUdpEnable port = " + port);

        owner.udpPortResults.put(port, true);
        owner.onUdpPortChecked();
    }

    @Override
    public void onPortClosed(final int port) {
        DebugLog.d("onUdpDisable port = " + port);

        owner.udpPortResults.put(port, false);
        owner.onUdpPortChecked();
    }


}
