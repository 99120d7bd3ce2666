/*
 * Wraps the Android WifiManager to switch Wi-Fi on and off, scan, add, remove and enable saved
 * networks, build WifiConfiguration objects and watch connection state for named SSIDs. Connection
 * info is captured once in the constructor, so the MAC, BSSID, IP and network-id getters report
 * the state at construction time. startScan fills the scanResults and configurations caches that
 * getWifiList, getConfiguration, lookUpScan and connetionConfiguration read, so those calls depend
 * on startScan having run first. Tracking is per SSID: each SSID maps to one registered receiver
 * in receivers, and stopTrackWifiState unregisters it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ixtabex.toywifi.app.MyCallback;
import net.ixtabex.toywifi.app.NetworkChangedReceiver;

public class WifiHelper {
	/**
	 * Stays null until createWifiLock runs, so createWifiLock must precede acquireWifiLock and
	 * releaseWifiLock.
	 */
	WifiManager.WifiLock wifiLock;
	private WifiInfo wifiInfo;
	private List<WifiConfiguration> configurations;
	private List<ScanResult> scanResults;
	private WifiManager wifiManager;
	private Context context;
	private final String tag = "libsmartlink";
	/**
	 * Keeps one receiver per SSID so it can be found and unregistered later.
	 */
	private Map<String, BroadcastReceiver> receivers = new HashMap<String, BroadcastReceiver>();

	public WifiHelper(Context context) {
		this.context = context;
		this.wifiManager = ((WifiManager) context
				.getSystemService("wifi"));
		// This is a snapshot and is not refreshed by any method here.
		this.wifiInfo = this.wifiManager.getConnectionInfo();
	}

	public void openWifi() {
		if (!this.wifiManager.isWifiEnabled()) {
			this.wifiManager.setWifiEnabled(true);
		}
	}

	/**
	 * Unlike getMacAddress, this does not check wifiInfo for null.
	 */
	public String getmac() {
		return this.wifiInfo.getMacAddress();
	}

	public void closeWifi() {
		if (this.wifiManager.isWifiEnabled())
			this.wifiManager.setWifiEnabled(false);
	}

	public int checkState() {
		return this.wifiManager.getWifiState();
	}

	public void acquireWifiLock() {
		this.wifiLock.acquire();
	}

	public void releaseWifiLock() {
		if (this.wifiLock.isHeld())
			this.wifiLock.release();
	}

	public void createWifiLock() {
		this.wifiLock = this.wifiManager.createWifiLock("test");
	}

	public List<WifiConfiguration> getConfiguration() {
		return this.configurations;
	}

	/**
	 * The index points into the list cached by the last startScan. Indexes at or above its size
	 * are ignored.
	 */
	public void connetionConfiguration(int index) {
		if (index >= this.configurations.size())
			return;
		this.wifiManager.enableNetwork(
				this.configurations.get(index).networkId,
				true);
	}

	public void enableNetwork(int networkId) {
		this.wifiManager.enableNetwork(networkId, true);
	}

	public void startTrackWifiState(final String ssid, final MyCallback callback) {
		Log.e("libsmartlink", "startTrackWifiState------Start at startTrackWifiState");
		// Replace any receiver already tracking this SSID
		if (this.receivers.containsKey(ssid)) {
			this.context
					.unregisterReceiver(this.receivers
							.get(ssid));
			this.receivers.remove(ssid);
		}
		BroadcastReceiver networkChangedReceiver = new NetworkChangedReceiver(this, ssid, callback);
		// Listens to both network state and supplicant state broadcasts for the given SSID's
		// receiver.
		IntentFilter intentFilter = new IntentFilter(
				"android.net.wifi.STATE_CHANGE");
		intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
		this.context.registerReceiver(networkChangedReceiver, intentFilter);
		this.receivers.put(ssid, networkChangedReceiver);
	}

	/**
	 * A static accessor that exposes the private manager to code that holds a helper.
	 */
	public static WifiManager getWifiManager(WifiHelper helper) {
		return helper.wifiManager;
	}

	public void stopTrackWifiState(String ssid) {
		if (this.receivers.containsKey(ssid)) {
			this.context.unregisterReceiver(this.receivers.get(ssid));
			this.receivers.remove(ssid);
		}
	}

	public void startScan() {
		// startScan only requests a scan, so the results read next are whatever the system holds
		// at that moment, possibly from an earlier scan.
		this.wifiManager.startScan();
		this.scanResults = this.wifiManager.getScanResults();
		this.configurations = this.wifiManager.getConfiguredNetworks();
	}

	public List<ScanResult> getWifiList() {
		return this.scanResults;
	}

	/**
	 * Numbers entries from 1. For example, the first line reads "Index_1:" followed by the
	 * ScanResult text and a newline.
	 */
	public StringBuffer lookUpScan() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < this.scanResults.size(); ++i) {
			buffer.append("Index_"
					+ Integer.valueOf(i + 1).toString() + ":");
			buffer.append(this.scanResults.get(i)
					.toString()).append("\n");
		}
		return buffer;
	}

	public String getMacAddress() {
		// When wifiInfo is null these getters fall back to "NULL" for text, 0 for the IP and -1
		// for the network id.
		return this.wifiInfo == null ? "NULL" : this.wifiInfo.getMacAddress();
	}

	public String getBSSID() {
		return this.wifiInfo == null ? "NULL" : this.wifiInfo.getBSSID();
	}

	public int getIpAddress() {
		return this.wifiInfo == null ? 0 : this.wifiInfo.getIpAddress();
	}

	public int getNetWordId() {
		return this.wifiInfo == null ? -1 : this.wifiInfo.getNetworkId();
	}

	public WifiInfo getWifiInfo() {
		return this.wifiInfo;
	}

	/**
	 * addNetwork returns -1 on failure. Only a non-negative id is enabled, with other networks
	 * disabled, and the id or -1 is passed back.
	 */
	public int addNetWork(WifiConfiguration configuration) {
		int i = this.wifiManager.addNetwork(configuration);
		if (i >= 0)
			this.wifiManager.enableNetwork(i, true);
		return i;
	}

	public void removeNetWork(WifiConfiguration configuration) {
		this.wifiManager.removeNetwork(configuration.networkId);
	}

	/**
	 * Disables the saved network so it is not rejoined automatically, then drops the current
	 * connection.
	 */
	public void disConnectionWifi(int networkId) {
		this.wifiManager.disableNetwork(networkId);
		this.wifiManager.disconnect();
	}

	/**
	 * Turns Wi-Fi on and, if the scan request is accepted, adds and enables a pre-shared-key
	 * configuration for every result whose SSID equals "TEST", ignoring case.
	 */
	public void config() {
		this.wifiManager.setWifiEnabled(true);
		if (this.wifiManager.startScan()) {
			List<ScanResult> results = this.wifiManager.getScanResults();
			for (int i = 0; i < results.size(); ++i) {
				ScanResult scanResult = results.get(i);
				if (scanResult.SSID.equalsIgnoreCase("TEST")) {
					WifiConfiguration configuration = new WifiConfiguration();
					// Text SSIDs must be wrapped in double quotes in a WifiConfiguration.
					configuration.SSID = ('"' + scanResult.SSID + '"');
					configuration.preSharedKey = "\"password\"";
					configuration.hiddenSSID = true;
					configuration.allowedAuthAlgorithms.set(0);
					configuration.allowedGroupCiphers.set(2);
					configuration.allowedKeyManagement.set(1);
					configuration.allowedPairwiseCiphers.set(1);
      
					configuration.allowedProtocols.set(0);
					configuration.status = 2;
					int j = this.wifiManager.addNetwork(configuration);
					this.wifiManager.enableNetwork(j, true);
				}
			}
		}
	}

	/**
	 * Type 1 uses no password, type 2 stores a WEP key and type 3 a pre-shared key, each quoted.
	 * Any other type leaves only the SSID set. Removing a saved network with the same SSID is a
	 * side effect even if the returned configuration is never added.
	 */
	public WifiConfiguration createWifiInfo(String ssid, String password, int type) {
		WifiConfiguration configuration = new WifiConfiguration();
		// Clearing all five BitSets ensures that only the bits set below apply.
		configuration.allowedAuthAlgorithms.clear();
		configuration.allowedGroupCiphers.clear();
		configuration.allowedKeyManagement.clear();
		configuration.allowedPairwiseCiphers.clear();
		configuration.allowedProtocols.clear();
		configuration.SSID = ('"' + ssid + '"');
		WifiConfiguration existing = findExistNetwork(ssid);
		if (existing != null)
			this.wifiManager.removeNetwork(existing.networkId);
		if (type == 1)
			configuration.allowedKeyManagement.set(0);
		if (type == 2) {
			configuration.hiddenSSID = true;
			// The key goes in slot 0, and wepTxKeyIndex 0 selects that slot for sending.
			configuration.wepKeys[0] = ('"' + password + '"');
			configuration.allowedAuthAlgorithms.set(1);
			configuration.allowedGroupCiphers.set(3);
			configuration.allowedGroupCiphers.set(2);
			configuration.allowedGroupCiphers.set(0);
			configuration.allowedGroupCiphers.set(1);
			configuration.allowedKeyManagement.set(0);
			configuration.wepTxKeyIndex = 0;
		}
		if (type == 3) {
			configuration.preSharedKey = ('"' + password + '"');
			configuration.hiddenSSID = true;
			configuration.allowedAuthAlgorithms.set(0);
			configuration.allowedGroupCiphers.set(2);
			configuration.allowedKeyManagement.set(1);
			configuration.allowedPairwiseCiphers.set(1);
			configuration.allowedGroupCiphers.set(3);
			configuration.allowedPairwiseCiphers.set(2);
			configuration.status = 2;
		}
		return configuration;
	}

	/**
	 * Saved SSIDs are stored quoted, so the argument is quoted unless it already starts with a
	 * quote. For example, MyNet becomes "MyNet". The match ignores case and returns the first hit.
	 */
	public WifiConfiguration findExistNetwork(String ssid) {
		List<WifiConfiguration> configuredNetworks = this.wifiManager.getConfiguredNetworks();
		// If the system returns no configured-network list, this returns null.
		if (configuredNetworks == null)
			return null;
		if (!ssid.startsWith("\""))
			ssid = ('"' + ssid + '"');
		Iterator<WifiConfiguration> iterator = configuredNetworks.iterator();
		while (iterator.hasNext()) {
			WifiConfiguration configuration = iterator.next();
			if (configuration.SSID.equalsIgnoreCase(ssid))
				return configuration;
		}
		return null;
	}

	/**
	 * Compares against the raw scan SSIDs, ignoring case, and returns the first match or null.
	 * Unlike findExistNetwork, the argument is not quoted here.
	 */
	public ScanResult findNetworkInScan(String ssid) {
		List<ScanResult> results = this.wifiManager.getScanResults();
		Iterator<ScanResult> iterator = results.iterator();
		while (iterator.hasNext()) {
			ScanResult scanResult = iterator.next();
			if (scanResult.SSID.equalsIgnoreCase(ssid))
				return scanResult;
		}
		return null;
	}
}
