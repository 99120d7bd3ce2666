/*
 * Runs a network host scan and counts the hosts found. A HostDiscoveryListener built on this
 * instance receives the scan events and reaches the private state through the static accessors.
 * Through them it sets the discovering flag, resets or increments hostCount, and fetches the
 * callback whose method takes a count.
 */
package com.zalnolio.smartsdk.wifi;

import android.content.Context;

import unnamed.HostDiscoveryListener;
import unnamed.NetworkScanner;
import unnamed.SmartLog;

public class HostDiscovery {

	public interface DiscoveryCallback {
		void onDiscoveryFinished(int count);
	}

	private DiscoveryCallback callback;

	public HostDiscovery(DiscoveryCallback callback) {
		this.callback = callback;
	}

	private NetworkScanner discoverer;
	private boolean discovering = false;
	private int hostCount = 0;
	private HostScanTask.ScanListener discoveryListener = new HostDiscoveryListener(this);

	public static void setDiscovering(HostDiscovery discovery, boolean discovering) {
		discovery.discovering = discovering;
	}

	public static DiscoveryCallback getDiscoveryCallback(HostDiscovery discovery) {
		return discovery.callback;
	}

	public static int getHostCount(HostDiscovery discovery) {
		return discovery.hostCount;
	}

	public static void setHostCount(HostDiscovery discovery, int count) {
		discovery.hostCount = count;
	}

	public static void incrementHostCount(HostDiscovery discovery) {
		discovery.hostCount++;
	}

	public void startDiscovery(Context context) {
		// The call is ignored while the listener has flagged a scan as running; otherwise the
		// count resets and the existing scanner is reused.
		if (!discovering) {
			hostCount = 0;
			if (null == discoverer)
				discoverer = new NetworkScanner(context);
			discoverer.start(discoveryListener);
		}
	}

	public void stopDiscovery() {
		if (discoverer != null) {
			discoverer.stop();
			// Dropping the scanner makes the next start build a fresh one from the Context passed
			// then; the discovering flag is left to the listener.
			discoverer = null;
		}
		hostCount = 0;
	}
}
