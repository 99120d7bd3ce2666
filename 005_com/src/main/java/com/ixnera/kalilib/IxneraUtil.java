/*
 * Wraps Wi-Fi provisioning and device discovery, turning their numbered Handler messages into
 * string results on an IProvisionCallback. startProvision builds a GMT offset and starts a
 * DeviceBroadcaster on a shared UDP socket. Message 7 starts a DeviceDiscovery on a new socket.
 * Static stopped flags on both classes are reset before each start, and stopProvision sets the
 * broadcaster's flag.
 */
package com.ixnera.kalilib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.net.DatagramSocket;
import java.util.Calendar;
import java.util.Locale;

import unnamed.DeviceBroadcaster;
import unnamed.DeviceDiscovery;

public class IxneraUtil {
	/**
	 * Results go to the constructor's cb captured by the handler, so reassigning this field does
	 * not redirect them.
	 */
	public IProvisionCallback callback = null;
	private DatagramSocket socket = null;
	private Handler handler = null;

	public IxneraUtil(Context context, IProvisionCallback cb) {
		callback = cb;

		try{
			// Receives time out after 3000 ms. If creation throws, socket stays null and
			// startProvision passes null on.
			this.socket = new DatagramSocket();
			this.socket.setSoTimeout(3000);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// Handler(Callback) binds to the constructing thread's Looper, so the constructor must run
		// on a Looper thread.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					cb.success(msg.obj + "");
					break;
				case 2:
					cb.success("{\"code\":1000,\"msg\":\"discoverStopSuccess\"}");
					break;
				case 3:
					cb.success("{\"mac\":\"" + msg.obj + "\"}");
					break;
				case 4:
					cb.success("{\"code\":1000,\"msg\":\"provisionStopSuccess\"}");
					break;
				case 5:
					cb.fail("{\"code\":8001,\"msg\":\"discoverTimeout\"}");
					break;
				case 6:
					cb.fail("{\"code\":8000,\"msg\":\"provisionTimeout\"}");
					break;
				case 7:
					java.net.DatagramSocket socket = null;
					try {
						socket = new java.net.DatagramSocket();
					} catch (Exception e) {
						e.printStackTrace();
					}
					DeviceDiscovery.stopped = false;
					DeviceDiscovery discovery = new DeviceDiscovery(context, handler, msg.obj + "", "", "GMT", socket);
					break;
				}

				// Returning false lets Handler.handleMessage run after this callback as well.
				return false;
			}
		});
	}

	public void startProvision(String SSID, String Pwd, Context context) {

		Calendar cal = Calendar.getInstance(Locale.getDefault());
		int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
		int dstOffset = cal.get(Calendar.DST_OFFSET);
		// Total offset in whole hours, with minutes taken below. For +5:30, 19800000 ms gives H=5
		// and M=30, so the result is "GMT+0530". For -3:30, H=-3 and M=-30, so the result is
		// "GMT-0330".
		int dstoffsetH = (dstOffset + zoneOffset) / (60 * 60 * 1000);
		int dstoffsetM = ((dstOffset + zoneOffset) / 1000) % 3600 / 60;
		String TimeZoneId = "GMT"
				+ ((dstoffsetH < 0) ? "-" : "+")
				+ ((Math.abs(dstoffsetH) < 10) ? ("0" + Math.abs(dstoffsetH)) : (Math
						.abs(dstoffsetH) + "")) +
				((Math.abs(dstoffsetM) < 10) ? ("0" + Math.abs(dstoffsetM))
						: (Math.abs(dstoffsetM) + ""));
		// Only the empty string becomes "none", and a null password passes through unchanged.
		if("".equals(Pwd)){
			Pwd = "none";
		}
		DeviceBroadcaster.stopped = false;
		DeviceBroadcaster provision = new DeviceBroadcaster(context, handler, SSID, Pwd, TimeZoneId, socket);		
	}

	public void stopProvision(Context context) {
		try {
			// Only the first call after a start sets the flag and posts message 4, and later calls
			// do nothing until startProvision clears it.
			if(DeviceBroadcaster.stopped){
				// 防止连续调用 stopProvision方法
			}else{
				DeviceBroadcaster.stopped = true;
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
	}
}
