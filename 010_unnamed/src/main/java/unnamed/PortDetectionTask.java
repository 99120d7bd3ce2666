/*
 * Probes one UDP port by opening a UdpDiscovery on it with token 6969. It broadcasts, collects
 * replies for 4000 ms, then tells the detector's listener whether any host answered. The result is
 * dropped if the detector stopped in the meantime. An exception is reported as a detection error,
 * and the discovery is disconnected in finally whenever it was created.
 */
package unnamed;

import com.zalnolio.smartsdk.wifi.UdpPortDetector;

public class PortDetectionTask implements Runnable {

	final UdpPortDetector detector;
	final int port;

	public PortDetectionTask(final UdpPortDetector detector, final int port) {
		this.detector = detector;
		this.port = port;
	}

	@Override
	public void run() {

		UdpDiscovery udp = null;
		try {
			// If the port cannot be bound, this throws and udp stays null, so finally skips the
			// disconnect.
			udp = new UdpDiscovery(6969, port);
			final UdpDiscovery.HostEntry[] hosts = udp.discover(
					4000, (byte) 0);
			if (UdpPortDetector.isStopped(detector)) {
				return;
			}
			if (hosts != null && hosts.length > 0) {
				if (UdpPortDetector.getPortDetectionListener(detector) != null) {
					UdpPortDetector.getPortDetectionListener(detector).onPortAvailable(port);
				}
			} else {
				if (UdpPortDetector.getPortDetectionListener(detector) != null) {
					UdpPortDetector.getPortDetectionListener(detector).onPortUnavailable(port);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();

			DebugLog.d("startUdpPortDetection " + " port = "
					+ port + ",Exception e = " + ex.toString());
			if (UdpPortDetector.getPortDetectionListener(detector) != null) {
				UdpPortDetector.getPortDetectionListener(detector).onPortDetectionError(port);
			}
		} finally {
			if (udp != null) {
				udp.disconnect();
			}
			DebugLog.d("startUdpPortDetection end port = " + port);
		}
	}

}
