/*
 * Constructing a DeviceBroadcaster starts three threads that share one DatagramSocket and the
 * static stopped flag. The config thread sends the ssid, key, timezone and current time as runs of
 * UDP packets to the Wi-Fi gateway on port 15000. The heartbeat thread sends a packet every 5
 * seconds to the subnet broadcast address on port 27431. The receiver parses each reply, and on
 * the first one with at least eight %-separated fields it sets stopped, which ends the other
 * loops. It then posts the device details to the handler as JSON with what 1, and broadcasts a
 * stop packet five times.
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

public class DeviceBroadcaster  {

	/**
	 * Receives what 6 when a heartbeat send fails and what 1 with the device JSON.
	 */
	private Handler handler;
	private String ssid ;
	private  String password;
	private  String timezone;
	private  Context context;
	/**
	 * Used for sending and receiving by all three threads; the receiver ends once it finds it
	 * closed.
	 */
	private DatagramSocket socket;

	public DeviceBroadcaster(Context context, Handler handler, String ssid, String password,
			String timezone, DatagramSocket socket) {
		// Reset before the threads start, so a true left by an earlier run does not end the new
		// loops at once; being static, this also re-enables any earlier instance's loops.
		stopped = false;
		this.context = context;
		this.handler = handler;
		this.ssid = ssid;
		this.password = password;
		this.timezone = timezone;
		this.socket = socket;
		// Threads start inside the constructor, so every field must already be assigned above.
		new ConfigSender().start();
		new HeartbeatSender().start();
		new ReplyReceiver().start();
	}
	public static volatile boolean stopped = false;

	//这里先发出消息
   class ConfigSender extends Thread{
		private ConfigSender() {}

		@Override
		public void run() {
			try {
				 InetAddress hostAddress = InetAddress.getByName(NetUtils.getGateWay(context));
				 SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
				 JniC jniC = new JniC();
				 while(stopped==false){
					 int index = 0;
					 // Each non-zero entry of the returned array becomes one packet of that many
					 // zero bytes, so only the packet lengths and their order vary; a zero entry
					 // or the array's end closes the batch.
					 int[] params = jniC.PackageConfigData("ssid", ssid);
					 while (index < params.length && params[index] != 0){
						 byte[] bytes = new byte[params[index]];
					     DatagramPacket localDatagramPacket = new DatagramPacket(bytes, params[index],hostAddress, 15000);
					     socket.send(localDatagramPacket);
					 	 index++;
					 }
					 // 50 ms pause separates the ssid, key, timezone and time batches.
					 sleep(50);
					 params = jniC.PackageConfigData("key", password);
					 index = 0;
					 while (index < params.length && params[index] != 0) {
						  byte[] bytes = new byte[params[index]];
						  DatagramPacket localDatagramPacket = new DatagramPacket(bytes, params[index],
								  hostAddress, 15000);
						  socket.send(localDatagramPacket);
						  index++;
					 }
					 sleep(50);
					 params = jniC.PackageConfigData("timezone", timezone);
					 index = 0;
					 while (index < params.length && params[index] != 0) {
						  byte[] bytes = new byte[params[index]];
						  DatagramPacket localDatagramPacket = new DatagramPacket(bytes, params[index],
								  hostAddress, 15000);
						  socket.send(localDatagramPacket);
						  index++;
					 }
					 sleep(50);
					 // Formatted fresh each round, so every pass carries the current time as
					 // yyyy-MM-dd-HH:mm:ss.
					 String localSimpleDateFormat = format1.format(new Date(System.currentTimeMillis()));
					 params = jniC.PackageConfigData("time", localSimpleDateFormat);
					 index = 0;
					 while (index < params.length && params[index] != 0) {
						 byte[] bytes = new byte[params[index]];
						 DatagramPacket localDatagramPacket = new DatagramPacket(bytes, params[index],
								 hostAddress, 15000);
						 socket.send(localDatagramPacket);
						 index++;
					 }
					 sleep(50);
				 }
			 } catch(Exception localException) {
				 // Any failure, including gateway lookup, a send error or an interrupt, ends this
				 // thread for good.
				 localException.printStackTrace();
			}
		}
	}

	/**
	 * 发送首要消息之外,同时可以发送心跳消息
	 */
	 class HeartbeatSender extends Thread{
		private HeartbeatSender() {}

		@Override
		public void run() {
			while(stopped == false) {


				// Recomputed on each beat, so a changed Wi-Fi address is followed.
				int i = new WifiHelper(context).getIpAddress();
				InetAddress address=null;
				String ipAddr=ipToString(i);
				String localEditText3 = ipAddr;
				try {
					address = InetAddress.getByName(localEditText3);
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
				String localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date(System.currentTimeMillis()));
				  byte[] bytes = new JniC().PackageHeartData(localSimpleDateFormat);
				  DatagramPacket packet = new DatagramPacket(bytes, bytes.length,address, 27431);
		            try {
		            	socket.send(packet);
					} catch (Exception e) {
						// A failed send only reports what 6; the loop keeps going.
						Message localMessage = new Message();
						localMessage.what = 6;
						handler.sendMessage(localMessage);
						e.printStackTrace();
					}
					try {
						// Heartbeats repeat every 5 seconds until stopped is set.
						sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
		}
	}


	class ReplyReceiver extends Thread{
		private ReplyReceiver() {}

		@Override
		public void run() {
			while(stopped == false){
				// A fresh 1024-byte buffer per receive; longer datagrams are cut to 1024 bytes.
				byte[] buf = new byte[1024];
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				try {
					socket.receive(packet);
				} catch (IOException e) {
					e.printStackTrace();
					// A closed socket ends the receiver; other receive errors just retry.
					if (socket.isClosed()) {
						return;
					}
					continue;
				}
				int len = packet.getLength();
				JniC jniC = new JniC();
				String arrayOfString = jniC.AnalyzeRecvData(buf, len);
				String[] sttr = arrayOfString.split("%");
				// Replies with fewer than eight fields are ignored and listening continues.
				if (sttr.length >= 8) {
					// The other loops see this at their next check and stop.
					stopped = true;
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					String name = sttr[5];
					// Fields 1, 4, 5 and 6 are used; dashes in the MAC become colons, e.g. AA-BB
					// becomes AA:BB.
					String mac = sttr[1].replace("-", ":");
					String uuid = sttr[4];
					String model = sttr[6];
					Message message = Message.obtain();
					message.obj = ("{\"name\":\"" + name + "\",\"mac\":\"" + mac + "\",\"uuid\":\"" + uuid + "\",\"model\":\"" + model + "\"}");
					message.what = 1;
					handler.sendMessage(message);
					int currIp = new WifiHelper(context).getIpAddress();
					String currIpStr = ipToString(currIp);
					InetAddress destAddress = null;
					try {
						destAddress = InetAddress.getByName(currIpStr);
					} catch (UnknownHostException e) {
						e.printStackTrace();
					}
					// The stop packet goes to the broadcast address, port 27431, five times 10 ms
					// apart; one failed send abandons the rest.
					byte[] billData = jniC.PackageStopDevBroadcast();
					DatagramPacket billPacket = new DatagramPacket(billData, billData.length, destAddress, 27431);
					int count = 0;
					//发送五次停止消息
					while (count < 5) {
						try {
							socket.send(billPacket);
							sleep(10);
							count++;
						} catch (Exception localException2) {
							localException2.printStackTrace();
							return;
						}
					}
					// Only the first matching reply is handled; the receiver then ends.
					return;
				}
			}
		}

	}



	// 将IP地址的整数形式转换为同一网段的广播地址（最后一段为255）
	private String ipToString(int n) {

		// The lowest byte becomes the first octet and the top byte is dropped, whatever the
		// netmask: n = 0x0101A8C0 gives 192.168.1.255.
		byte[] coded = new byte[3];
		coded[2] = (byte) (n >> 16);
		coded[1] = (byte) (n >> 8);
		coded[0] = (byte) (n >> 0);
		return (coded[0] & 0xff) + "." + (coded[1] & 0xff) + "." +
				(coded[2] & 0xff) + "." + "255";
	}


}
