/*
 * Collects device MAC addresses from UDP replies and reports them to a callback during a timed
 * search. One static DeviceScanThread, shared by all instances and counted in users, reads
 * datagrams from UdpClient, extracts a MAC through DeviceManager and appends each new one to the
 * static foundDevices list. startDiscover clears that list and starts a worker that sends search
 * requests in bursts and hands the callback a copy of the list after each wait. stopDiscover ends
 * that worker, and release gives up this instance's share of the scan thread.
 */
package com.app.opple.dao;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DeviceProtocol;
import unnamed.DeviceManager;
import unnamed.NetUtils;
import unnamed.UdpClient;

public class DeviceDiscoveryManager {

	private IDiscoverCallback callback;
	
	/**
	 * Volatile so the unlocked null check in the constructor sees a thread that another caller set
	 * or cleared.
	 */
	private static volatile DeviceScanThread scanThread;
	
	/**
	 * Number of instances not yet released; it is changed only while holding lock, and release
	 * stops the scan thread when the count reaches zero.
	 */
	private static int users = 0;
	
	private boolean released = false;
	
	private static List<String> foundDevices = Collections.synchronizedList(new ArrayList<String>());
	
	private static  boolean discovering = false;
	
	private static Object lock = new Object();
	
	private boolean stopped=false;
	
	/**
	 * Raised by each startDiscover call. A worker keeps looping, and clears discovering at the
	 * end, only while its own number is still the current one.
	 */
	private volatile int generation = 0;
	
	private Context context;

	/**
	 * Double-checked start of one shared scan thread for every instance; the last release clears it
	 * so the next instance starts a new one.
	 */
	public DeviceDiscoveryManager(IDiscoverCallback callback,Context context) {
		this.callback = callback;
		this.context=context;
		synchronized (lock) {
			users++;
		}
		if (scanThread==null) {
			synchronized (lock) {
				if (scanThread==null) {
					scanThread = new DeviceScanThread();
					scanThread.start();
				}
			}
		}
	}

	public synchronized void startDiscover() {
		if (!discovering) {
			foundDevices.clear();
			stopped=false;
			discovering = true;
			if(!NetUtils.isNetConnected(context)&&callback!=null){
				callback.fail("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01f7\ufffd\ufffd\ufffd\u0237\ufffd\ufffd");
			}
			final long startTime = System.currentTimeMillis();
			final int gen = ++generation;
			new Thread(new Runnable() {
				public void run() {
					while (!stopped && gen == generation) {
						// Each cycle sends five search requests, then waits 3 s for replies before
						// reporting the list.
						for(int i=0;i<5;i++){
						DeviceProtocol.SEND_SEARCHDEVICE();
						}
						long endTime = System.currentTimeMillis();
						try {
							Thread.sleep(3000);
							if (callback!=null) {
								callback.success(new ArrayList<String>(foundDevices));
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							stopped=true;
						}
						// endTime is read before the sleep, so a cycle that begins at 120000 ms (2
						// × 60 × 1000) or later is the last one.
						long usedTimes = endTime - startTime;
						Log.i("DeviceDiscoveryManager","used times:"+usedTimes);
						if (usedTimes>=2*60*1000 && gen == generation) {
							stopped=true;
						}
					}
					// One more report after the loop, so the caller gets the list even when the
					// loop ended through stop or interrupt.
					if (callback != null) {
						callback.success(new ArrayList<String>(foundDevices));
					}
					synchronized (DeviceDiscoveryManager.this) {
						if (gen == generation) {
							discovering = false;
						}
					}
				}
			}).start();
		}
	}
	
	public void stopDiscover(){
		stopped=true;
		discovering = false;
	}
	
	public void release(){
		synchronized (lock) {
			if (released) {
				return;
			}
			released = true;
			if (--users == 0 && scanThread != null) {
				scanThread.interrupt();
				scanThread=null;
			}
		}
	}

	private boolean isKnownDevice(String mac) {
		return foundDevices.contains(mac);
	}

	public interface IDiscoverCallback {
		public void success(List<String> macs);

		public void fail(String msg);

	}

	public class DeviceScanThread extends Thread {
		public void run() {
			while (!isInterrupted()) {
				Object data = UdpClient.acceptData();
				if (data == null) {
					continue;
				}
				byte[] macbytes = DeviceManager.getNewDeviceMac((byte[]) data);
				if (macbytes == null) {
					continue;
				}
				String mac=formatMac(macbytes);
				// A MAC already in the list is skipped, so each one appears once.
				if (isKnownDevice(mac))continue;
				// 新设备处理
				foundDevices.add(mac);
				Log.i("DeviceDiscoveryManager","find device:"+mac);
			}
		}
	}

	/**
	 * 格式化mac地址
	 */
	private static String formatMac(byte[] mac) {
		// Turns the first six bytes into lowercase two-digit hex pairs joined by colons, e.g.
		// bytes 0x0A, 0xFF, ... give 0a:ff:...; fewer than six bytes give an empty string, and
		// extra bytes are ignored.
		String s = "";
		if (mac.length < 6)
			return "";
		for (int i = 0; i < 6; i++) {
			// Masking with 0xff stops sign extension; without it, byte 0xFF would print as
			// ffffffff.
			String mac_byte = Integer.toHexString(mac[i] & 0xff);
			if (mac_byte.length() == 1) {
				mac_byte = 0 + mac_byte;
			}
			if (i < 5) {
				s = s + mac_byte + ":";
			} else {
				s = s + mac_byte;
			}
		}
		return s;
	}
	

}
