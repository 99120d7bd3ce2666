/*
 * Sends and receives UDP datagrams on one DatagramSocket, addressed to the host and port kept by
 * Channel2. init opens the socket on localPort when one was given, or on any free port otherwise.
 * The inherited runner then drives receive, which hands well-formed messages to the receiver and
 * remembers the last packet for getRemoteIP. uninit closes the socket, so isOk turns false and
 * later send and receive calls return 1.
 */
package unnamed;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class BroadcastChannel extends ReceiveLoopChannel {
	private final String tag = "ChannelBroadCast";
	private DatagramSocket socket;
	private Integer localPort = null;
	/**
	 * Set by every datagram that receive gets, before its contents are checked, so getRemoteIP
	 * reports the sender even of a rejected packet.
	 */
	private DatagramPacket lastPacket;

	public BroadcastChannel() {
	}

	public BroadcastChannel(int localPort) {
		this.localPort = new Integer(localPort);
	}

	public int init(String host, int port) {
		// super.init starts the runner before the socket exists, so receive sees isOk false and
		// returns 1 until the socket is opened below.
		super.init(host, port);
		LogUtil3.debug("ChannelBroadCast", "init host:" + host + this);

		try {
			if (this.socket != null) {
				// A repeated init keeps the socket already open, with its port.
				return 0;
			}
			if (this.localPort != null) {
				this.socket = new DatagramSocket(this.localPort.intValue());
			} else {
				this.socket = new DatagramSocket();
			}
			this.socket.setReuseAddress(true);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		LogUtil3.debug("ChannelBroadCast", "init mDatagramSocket:" + this.socket
				+ this);
		return 0;
	}

	public int uninit() {
		super.uninit();

		LogUtil3.debug("ChannelBroadCast", "uninit mDatagramSocket:" + this.socket + this);

		boolean closed = false;

		if (this.socket != null) {
			try {
				boolean connected = this.socket.isConnected();
				if (connected) {
					this.socket.disconnect();
				}
				this.socket.close();
				this.socket = null;
				closed = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Yields 1 when no socket was open, so a second uninit returns 1.
		return (closed ? 0 : 1);

	}

	public int send(byte[] data) {

		boolean sent = false;

		if (data != null) {
			try {
				if (this.isOk()) {
					DatagramPacket packet = new DatagramPacket(
							data, data.length,
							InetAddress.getByName(host), port);
					long startTime = System.currentTimeMillis();

					this.socket.send(packet);

					long elapsed = System.currentTimeMillis() - startTime;

					Log.i("ChannelBroadCast", "send broadcast ok! time : "
							+ elapsed);

					// For example, a send taking 150 ms is logged as an error, one taking 50 ms as
					// a warning, and one of 20 ms or less only by the info line.
					if (elapsed > 100L)
						Log.e("ChannelBroadCast", "process time:" + elapsed
								+ data);
					else if (elapsed > 20L) {
						Log.w("ChannelBroadCast", "process time:" + elapsed
								+ data);
					}

					sent = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return (sent ? 0 : 1);
	}

	public int receive(int timeout) {
		boolean received = false;

		try {
			if (isOk()) {
				// DatagramSocket truncates longer datagrams to this 1024-byte buffer, and the copy
				// keeps only packet.getLength() bytes.
				byte[] buffer = new byte[1024];
				DatagramPacket packet = new DatagramPacket(buffer,
						buffer.length);
				// A timeout throws SocketTimeoutException, which is caught below, so an idle wait
				// returns 1.
				this.socket.setSoTimeout(timeout);
				this.socket.receive(packet);

				lastPacket = packet;

				byte[] byteData = new byte[packet.getLength()];
				System.arraycopy(buffer, 0, byteData, 0,
						byteData.length);
				Log.d("ChannelBroadCast", "receive broadcast :"
						+ packet.getAddress() + packet.getPort()
						+ Utils.bytesToHexString(byteData));

				// Only a message whose header value is 0 and whose declared length equals the
				// received byte count reaches the receiver; any other message returns 1.
				if ((receiver != null)
						&& (byteData != null)
						&& (byteData.length > 0)
						&& (MessageCodec.GetMessageHeader(byteData) == 0)
						&& (MessageCodec.GetMessageLength(byteData) == byteData.length)) {
					receiver.onReceive(byteData);
					Log.i("ChannelBroadCast", "receive broadcast ok!");
					received = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return (received ? 0 : 1);
	}

	public boolean isOk() {
		return (this.socket != null) && (!this.socket.isClosed());
	}

	public String getRemoteIP() {
		String remoteIp = null;
		if (this.isOk()) {
			try {
				if (this.lastPacket != null) {
					remoteIp = this.lastPacket.getAddress().toString();
					if (remoteIp.startsWith("/") && remoteIp.length() > 1) {
						remoteIp = remoteIp.substring(1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return remoteIp;
	}
}
