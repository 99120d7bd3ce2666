/*
 * Runs a device setup exchange over one shared UDP socket, using three threads that the
 * constructor starts together. One thread repeatedly sends configuration fields to the gateway on
 * port 15000. A second broadcasts a timestamped packet to the local broadcast address on port
 * 27431 every five seconds. The third waits for a reply. The static stopped flag is their only
 * coordination: the listener sets it when a reply decodes into at least eight '%'-separated
 * fields, which ends both sender loops, and then reports the device to the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

import smartplug.JniC;

public class DeviceDiscovery {

	/**
	 * Static, so one flag is shared by every instance and all their threads; volatile so the
	 * listener's write is seen by the sender loops on their next check.
	 */
	public static volatile boolean stopped = false;
	private Context context;
	private DatagramSocket socket;
	private Handler handler;
	private String ssid;
	private String key;
	private String timezone;

	public DeviceDiscovery(Context context,Handler handler,String ssid,String key,String timezone,DatagramSocket socket){
		// Cleared before any thread starts, because a finished run leaves it true and every loop
		// would otherwise exit at once.
		stopped = false;
		this.context = context;
		this.handler = handler;
		this.ssid = ssid;
		this.key = key;
		this.timezone = timezone;
		this.socket = socket;
		new ConfigSender().start();
		new HeartbeatSender().start();
		new ReplyListener().start();
	}

	/**
	 * Takes the lowest byte as the first octet and replaces the last octet with 255. Example:
	 * 0x0A01A8C0 gives 192.168.1.255.
	 */
	private String ipToString(int ip){
		return new StringBuilder().append(ip & 0xff).append(".").append(
				(ip >> 8) & 0xff).append(".").append((ip >> 16) & 0xff)
				.append(".").append(255).toString();
	}

	class ConfigSender extends Thread {

		/**
		 * Sends one zero-filled datagram per entry of sizes, so the packets in a burst differ only
		 * in length; a zero entry ends the burst early, and the 50 ms sleep separates bursts.
		 */
		private void sendBurst(int[] sizes, InetAddress address)
				throws IOException, InterruptedException {

			for (int size : sizes) {
				if (size == 0) {
					break;
				}
				byte[] buf = new byte[size];
				DatagramPacket ddp = new DatagramPacket(buf, buf.length,
						address, 15000);
				socket.send(ddp);

			}

			sleep(50);
		}
		@Override
		public void run() {
			InetAddress address;
			try {
				// Any exception here or inside the loop, a send failure included, ends this thread
				// without telling the handler.
				address = InetAddress.getByName(NetUtils.getGateWay(context));
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd-HH:mm:ss");
				JniC jniC = new JniC();
				// Cycles the four fields in fixed order until stopped is set; the time value is
				// reformatted on each round.
				while (!stopped) {
					sendBurst(jniC.PackageConfigData("ssid",ssid), address);
					sendBurst(jniC.PackageConfigData("key",key), address);
					sendBurst(jniC.PackageConfigData("timezone",timezone), address);
					sendBurst(jniC.PackageConfigData("time", formatter
							.format(new Date(System.currentTimeMillis()))),address);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	class HeartbeatSender extends Thread {
		@Override
		public void run() {
			while (!stopped) {
				// The broadcast address is recomputed on each round, so it follows a change of
				// local address.
				int ipAddress = new WifiHelper(context).getIpAddress();
				String ip = ipToString(ipAddress);
				InetAddress address = null;
				try {
					address = InetAddress.getByName(ip);
				} catch (UnknownHostException e1) {
					e1.printStackTrace();
				}
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
				String date = formatter.format(new Date(System.currentTimeMillis()));
				byte[] data = new JniC().PackageHeartData(date);
				DatagramPacket datagramPacket = new DatagramPacket(data, data.length,address, 27431);
				try {
					socket.send(datagramPacket);
				} catch (Exception e) {
					// Code 6 reports a failed heartbeat send to the handler; the loop keeps
					// running afterwards.
					Message msg = new Message();
					msg.what = 6;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
				try {
					sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	class ReplyListener extends Thread {

		@Override
		public void run() {

			while (!stopped) {
				byte[] arrayOfByte2 = new byte[1024];
				DatagramPacket localDatagramPacket = new DatagramPacket(
						arrayOfByte2, arrayOfByte2.length);
				try {
					// Blocks until a datagram arrives, so stopped is only checked between packets;
					// once the socket is closed this throws and the closed check ends the thread
					// instead of retrying.
					socket.receive(localDatagramPacket);
				} catch (IOException e) {

					e.printStackTrace();
					if (socket.isClosed()) {
						return;
					}
					continue;
				}
				int len = localDatagramPacket.getLength();

				JniC jniC = new JniC();
				String aString = jniC.AnalyzeRecvData(arrayOfByte2, len);
				String[] deviceinfo = aString.split("%");
				// Replies with fewer than eight fields are skipped. On a match, stopped is set
				// first so both sender loops end, and the one-second sleep follows before anything
				// is reported.
				if (deviceinfo.length >= 8) {
					stopped= true;
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Fields 5, 1, 4 and 6 become name, mac, uuid and model; dashes in the mac
					// become colons, so AA-BB is reported as AA:BB.
					String name = deviceinfo[5];
					String mac = deviceinfo[1].replace("-", ":");
					String uuid = deviceinfo[4];
					String category = deviceinfo[6];
					Message msg = Message.obtain();
					msg.obj = "{\"name\":\""+name+"\",\"mac\":\""+mac+"\",\"uuid\":\""+uuid+"\",\"model\":\"" +category+"\"}";
					msg.what = 1;
					handler.sendMessage(msg);
					int ipAddress = new WifiHelper(context).getIpAddress();
					String ip = ipToString(ipAddress);
					InetAddress address = null;
					try {
						address = InetAddress.getByName(ip);
					} catch (UnknownHostException e1) {
						e1.printStackTrace();
					}
					byte[] stopData = jniC.PackageStopDevBroadcast();
					DatagramPacket datagramPacket = new DatagramPacket(stopData, stopData.length,address, 27431);
					// The stop packet goes to the heartbeat's address and port five times, 10 ms
					// apart; a send failure ends the thread early, and either way the thread
					// returns after the first matching reply.
					int i =0;
					while (i < 5) {
						try {
							socket.send(datagramPacket);
							this.sleep(10);
							i++;
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}

					}
					return;
				} else {
					continue;
				}
			}
		}

	}
}
