/*
 * Provisioning and discovery helper built on one shared, volatile string of "12-hex-MAC_IP_"
 * entries. A listener thread started by the constructor receives UDP broadcasts on port 9999. For
 * each matching message it records the device MAC as JSON, raises a found flag, and adds or
 * updates that MAC's IP in the list. startProvision polls the found flag and reports the MAC JSON
 * through the callback. startDiscover walks the list entry by entry, asking each IP over TCP for a
 * uuid. Flags use 1 for set and -1 for cleared, and the stop methods only raise flags that the
 * worker loops check between sleeps.
 */
package net.ixtabex.toywifi.app;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import unnamed.SocketClient2;

public class libsmartlink {

	private Context context;
	private final String logTag = "libsmartlink";
	/**
	 * Written by the listener thread and read or cleared by the worker threads, so every
	 * cross-thread flag here is volatile.
	 */
	private volatile int provisionFound = -1, discoverStop = -1;
	private volatile String macJson = null;
	private volatile int provisionStop = -1, provisionRunning = -1;
	private volatile int discoverRunning = -1;
	private volatile String localIpList;

	public libsmartlink(Context context) {
		this.context = context;
		provisionRunning = -1;
		discoverStop = -1;
		provisionStop = -1;
		macJson = null;
		// The seed entry is 25 characters long (12 + 1 + 11 + 1), which is why discovery begins
		// reading at offset 25.
		localIpList = "001122334455_192.168.0.1_";
		new Thread(broadcastListener).start();
	}

	/**
	 * Runs forever, handling one datagram per pass and pausing a second after each, so exceptions
	 * are logged and the loop continues.
	 */
	Runnable broadcastListener = new Runnable() {
		@Override
		public void run() {
			do {
				try {
					receiveBroadcast("IP_FOUND");
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (true);
		}
	};

	/**
	 * Binds a fresh socket on each call and closes it after one receive; setReuseAddress must come
	 * before bind so repeated rebinding of port 9999 can succeed.
	 */
	public void receiveBroadcast(final String tag) throws IOException {
		DatagramSocket ds = null;
		byte[] buffer = new byte[1024];
		if (ds == null) {
			ds = new DatagramSocket(null);
			try {
				ds.setReuseAddress(true);
				ds.bind(new InetSocketAddress(9999));
			} catch (IOException e) {
				ds.close();
				throw e;
			}
		} else {
			ds.close();
		}
		final DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
		try {
			ds.receive(dp);
		} finally {
			ds.close();
		}
		final String str_returned = new String(dp.getData(), 0, dp.getLength());
		if (str_returned.indexOf(tag) != -1) {
			// The MAC sits at characters 8 to 19; a message shorter than 20 characters is rejected
			// here before any substring call.
			if (!isMacHex(str_returned)) {
				Log.d(logTag, "receiveBroadcast------malformed mac field");
				return;
			}
			final InetAddress ia = dp.getAddress();
			Log.d(logTag,
					ia.getHostAddress().toString() + " at port " + dp.getPort()
							+ " says " + str_returned + "   "
							+ str_returned.substring(8, 20));
			// For example, if characters 8 to 19 are "A1B2C3D4E5F6", this produces
			// {"mac":"A1:B2:C3:D4:E5:F6"}.
			macJson = "{\"mac\":\""
					+ str_returned.substring(8, 10)
					+ ":"
					+ str_returned.substring(10, 12)
					+ ":"
					+ str_returned.substring(12, 14)
					+ ":"
					+ str_returned.substring(14, 16)
					+ ":"
					+ str_returned.substring(16, 18)
					+ ":"
					+ str_returned.substring(18, 20)
					+ "\"}";
			provisionFound = 1;
			int ipStart = 0;
			// localIPlist entries: mac12hex_ip_
			// find mac12hex in localIPlist
			int indexFound = localIpList.indexOf(str_returned.substring(8, 20)
					.toString());
			if (indexFound < 0) {
				// MAC not found, add mac_ip to list
				localIpList += str_returned.substring(8, 20).toString() + "_"
						+ ia.getHostAddress().toString() + "_";
			} else {
				// MAC found, replace the ip in list
				ipStart = indexFound + 12 + 1;
				int ipEnd = localIpList.indexOf("_", ipStart);
				String localIP = localIpList.substring(ipStart, ipEnd);
				if (!localIP.equalsIgnoreCase(ia.getHostAddress().toString())) {
					// Rewrites only that MAC's entry, so each entry keeps its place in the list
					// and offsets used by discovery stay aligned.
					localIpList = localIpList.replace(
							str_returned.substring(8, 20).toString() + "_"
									+ localIP.toString() + "_",
							str_returned.substring(8, 20).toString() + "_"
									+ ia.getHostAddress().toString() + "_");
				}
			}
			Log.e(logTag, "localIPlist\uff1a " + localIpList.toString());
		}
	}

	private static boolean isMacHex(String message) {
		return message.length() >= 20
				&& message.substring(8, 20).matches("[0-9A-Fa-f]{12}");
	}

	private int queryUuidFromGateway(int ipStart, MyCallback cb) {
		int ipEnd = 0;
		final String ipList = localIpList;
		Log.d(logTag, "doGetuuid------localIPlist: " + ipList.toString());
		// Needs room for at least a MAC, separator and some IP past ipStart; otherwise there is no
		// entry yet and -1 tells the caller to count a miss.
		if (ipList.length() < ipStart + 20) {
			Log.d(logTag, "doGetuuid------infonot found new gateway,wait");
			return -1;
		}
		// ipStart points at an entry's MAC; the IP follows after 12 hex chars and '_'
		ipEnd = ipList.indexOf("_", ipStart + 13);
		String str_ip = ipList.substring(ipStart + 13, ipEnd);
		Log.d(logTag,
				"doGetuuid------infoStart connect LiveYun server:  "
						+ str_ip.toString());
		SocketClient2 mSocketClient = null;
		try {
			mSocketClient = new SocketClient2(str_ip, 8124);
		} catch (SocketException e1) {
		}
		try {
			if (!mSocketClient.isConnected()) {
				mSocketClient.connect();
				if (!mSocketClient.isConnected()) {
					Log.d(logTag, "test");
					throw new Exception();
				}
			}
			mSocketClient.send("getuuid");
			String reply = mSocketClient.receive();
			// Only replies of at least 130 characters are treated as containing a uuid and passed
			// to the callback.
			if (reply.length() < 130) {
				Log.d(logTag, "doGetuuid------server reply no uuid:"
						+ reply.toString());
				Log.d(logTag, "doGetuuid------server reply.length:"
						+ String.valueOf(reply.length()));
			} else {
				Log.d(logTag, "doGetuuid------server reply have uuid:"
						+ reply.toString());
				Log.d(logTag, "doGetuuid------server reply.length:"
						+ String.valueOf(reply.length()));
				cb.onSuccess(reply.toString());
			}
		} catch (UnknownHostException e) {
		} catch (IOException e) {
		} catch (NullPointerException e) {
		} catch (Exception e1) {
		} finally {
			if (mSocketClient != null)
				try {
					mSocketClient.close();
				} catch (IOException e) {
				}
		}
		return ipEnd + 1;
	}

	public void startProvision(final String ssid, final MyCallback cb) {
		provisionStop = -1;
		// provisionRunning is also set before the thread starts, so a second call made before the
		// thread runs does not launch another poller.
		if (provisionRunning <= 0) {
			Runnable provision = new Runnable() {
				@Override
				public void run() {
					do {
						provisionRunning = 1;
						Log.e(logTag, "startProvision------startScan wifi ");
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (provisionFound > 0) {
							Log.e(logTag,
									"startProvision------Found SSID :  LiveYun_AP");
							provisionFound = -1;
							provisionRunning = -1;
							// Reports the MAC and keeps polling, so later broadcasts produce
							// further callbacks until stopProvision is called.
							cb.onSuccess(macJson);
						}
						if (provisionStop > 0) {
							Log.d(logTag,
									"startProvision------ stopProvision_flag: break ");
							provisionRunning = -1;
							provisionFound = -1;
							break;
						}
					} while (true);
				}
			};
			provisionRunning = 1;
			new Thread(provision).start();
		}
	}

	public void stopProvision(MyCallback cb) {
		// The poller sees this within one 300 ms sleep and then exits, clearing both provisioning
		// flags.
		provisionStop = 1;
		Log.d(logTag,
				"stopProvision---stopProvision_flag: "
						+ String.valueOf(provisionStop));
	}

	public void startDiscover(final MyCallback cb) {
		if (discoverRunning > 0) {
			Log.d(logTag,
					"startDiscover---The Discover thread is Running: "
							+ String.valueOf(discoverRunning));
		} else {
			discoverStop = -1;
			Runnable discover = new Runnable() {
				@Override
				public void run() {
					discoverRunning = 1;
					int localIPlist_miss = 0;
					// 25 skips the placeholder entry at the head of the list
					int localIPlist_start = 25;
					do {
						Log.d(logTag, "startDiscover---localIPlist_start: "
								+ String.valueOf(localIPlist_start));
						int localIPlist_next = queryUuidFromGateway(
								localIPlist_start, cb);
						if (localIPlist_next > 0) {
							localIPlist_start = localIPlist_next;
						} else {
							localIPlist_miss++;
						}
						// After a second miss since the last reset, the walk restarts at the first
						// real entry, offset 25.
						if (localIPlist_miss > 1) {
							localIPlist_miss = 0;
							localIPlist_start = 25;
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.d(logTag, "startDiscover------stopDiscover_flag:  "
								+ String.valueOf(discoverStop));
						// The flag is checked only after the one-second sleep, so a stop takes
						// effect within about a second.
						if (discoverStop > 0) {
							Log.d(logTag,
									"startDiscover---The Discover thread Ready to stop DiscoverRUN_flag: "
											+ String.valueOf(discoverRunning));
							discoverRunning = -1;
							break;
						}
					} while (true);
				}
			};
			discoverRunning = 1;
			new Thread(discover).start();
		}
	}

	public void stopDiscover(MyCallback cb) {
		discoverStop = 1;
		Log.d(logTag,
				"stopDiscover---stopDiscover_flag: "
						+ String.valueOf(discoverStop));
	}

}
