package unnamed;

import com.zalnolio.smartsdk.wifi.UdpPortDetector;

/**
 * Records each port's probe result, counting exceptions as unusable, then lets the manager check
 * whether every port has answered.
 */
class UdpPortListener implements UdpPortDetector.Listener {

    final RemoteSessionManager owner;

    UdpPortListener(RemoteSessionManager manager) {
        owner = manager;
    }

    @Override
    public void onUdpException(final int port) {
        DebugLog.d("onUdpException port = " + port);

        owner.udpPortResults.put(port, false);
        owner.onUdpPortChecked();
    }

    @Override
    public void onUdpEnable(final int port) {
        DebugLog.d("onUdpEnable port = " + port);

        owner.udpPortResults.put(port, true);
        owner.onUdpPortChecked();
    }

    @Override
    public void onUdpDisable(final int port) {
        DebugLog.d("onUdpDisable port = " + port);

        owner.udpPortResults.put(port, false);
        owner.onUdpPortChecked();
    }


}
