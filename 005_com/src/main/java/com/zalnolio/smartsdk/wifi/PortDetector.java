/*
 * Probes a UDP port on a background thread and reports open, closed or error to a listener. Each
 * detectPort call starts its own thread. That thread builds a UdpClient from 6969 and the given
 * port, calls receive with 4000 and a zero byte, and disconnects the client in finally. cancel()
 * sets a flag and clears the listener, so results after it are not delivered.
 */
package com.zalnolio.smartsdk.wifi;

import unnamed.SmartLog;
import unnamed.UdpClient;

/**
 * 终端是否监听了6969端口
 */
public class PortDetector {

	public interface PortListener {

		void onPortOpen(int port);

		void onPortClosed(int port);

		void onPortError(int port);
	}

	private PortListener listener;
	private boolean cancelled = false;

	public PortDetector(PortListener l) {
		listener = l;
		cancelled = false;
	}

	/**
	 * 侦测udp的6969端口
	 */
	public void detectPort(final int port) {
		SmartLog.logDebug("startUdpPortDetection port = " + port);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 下面是判断UDP的
				UdpClient client = null;
				try {
					client = new UdpClient(6969, port);
					UdpClient.Reply[] reply = client.receive(4000, (byte) 0x00);
					// A reply that arrives after cancel() is discarded here; the exception path
					// has no such check but finds the listener already null.
					if (cancelled) {
						return;
					}
					if (null != reply && reply.length > 0) {
						// The field is copied to a local because cancel() on another thread can
						// null it between the check and the call.
						PortListener l = listener;
						if (l != null) {
							l.onPortOpen(port);
						}
					} else {
						PortListener l = listener;
						if (l != null) {
							l.onPortClosed(port);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					SmartLog.logDebug("startUdpPortDetection  port = " + port + ",Exception e = " + e.toString());
					PortListener l = listener;
					if (l != null) {
						l.onPortError(port);
					}
				} finally {
					if (null != client)
						client.disconnect();
					SmartLog.logDebug("startUdpPortDetection end port = " + port);
				}
			}
		}).start();
	}

	public void cancel() {
		cancelled = true;
		listener = null;
	}
}
