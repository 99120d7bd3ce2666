package com.zalnolio.smartsdk.wifi;

import android.content.Context;

import unnamed.NetworkScanner;
import unnamed.SmartLog;

public class HostDiscovery {

	/**
	 * Reports how many hosts were found when a scan ends or is cancelled.
	 */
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
	private HostScanTask.ScanListener discoveryListener = new HostScanTask.ScanListener() {

		@Override
		public void onHostFound(HostBean host) {
			// Only hosts with status 1 are counted.
			if (null != host && host.status == 1) {
				hostCount++;
				SmartLog.logDebug("startDiscoveryHost -----onDiscoveryHost----hostCount=" + hostCount);
			}
		}

		@Override
		public void onScanStart() {
			discovering = true;
			// The count starts at zero on each scan start, so it never carries over from an
			// earlier scan.
			hostCount = 0;
			SmartLog.logDebug("startDiscoveryHost -----onPreDiscovery----");
		}

		@Override
		public void onScanFinished() {
			discovering = false;
			if (null != callback)
				callback.onDiscoveryFinished(hostCount);
		}
	};

	public void startDiscovery(Context context) {
		// Does nothing while a scan is running; the flag stays set until the listener gets
		// onScanFinished.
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
			// Dropped here, so the next start builds a new scanner.
			discoverer = null;
		}
		hostCount = 0;
	}
}
