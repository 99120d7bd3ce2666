/*
 * Collects the current network type into a WifiRouterBean and, when it is WiFi, details of the
 * connected access point, then submits the bean to WifiRouterManager at the end of run. On the
 * WiFi path it records SSID checks, frequency band from matching scan results, signal strength,
 * DHCP address and key-management types, and sets result code 0 only there. The thread is a
 * daemon, so it does not keep the process alive.
 */
package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.zalnolio.smartsdk.bean.WifiRouterBean;

import java.util.BitSet;
import java.util.List;

/**
 * @Description: 获取路由器信息线程
 */
public class WifiRouterInfoThread extends Thread {
	private Context context;
	private WifiManager wifiManager;
	private WifiRouterBean routerBean;

	public WifiRouterInfoThread(Context context) {
		setDaemon(true);
		SmartLog.logDebug("ObtainWifiRouterInfoThread ");
		this.context = context;
		wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		routerBean = new WifiRouterBean();
	}

	@Override
	public void run() {
		if (context == null) {
			return;
		}
		collectNetworkType();
		WifiRouterManager.getInstance().submit(routerBean);
	}

	private void collectNetworkType() {
		int netWorkTypes = NetworkUtil2.getNetworkType(context);
		// NetworkUtil2 codes map to labels: -2 network unavailable, -1 unknown network, 0 to 2 for
		// 2G, 3G and 4G, and 3 for WiFi, which alone collects WiFi details; any other code leaves
		// the type unset.
		switch (netWorkTypes) {
		case -2:
			routerBean.setNetworkType("网络不可用");
			break;
		case -1:
			routerBean.setNetworkType("未知网络");
			break;
		case 0:
			routerBean.setNetworkType("2G");
			break;
		case 1:
			routerBean.setNetworkType("3G");
			break;
		case 2:
			routerBean.setNetworkType("4G");
			break;
		case 3:
			routerBean.setNetworkType("WiFi");
			collectWifiInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * @Description: 搜集与wifi相关的信息
	 * 
	 */
	private void collectWifiInfo() {
		if (wifiManager != null) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			String ssid = wifiInfo.getSSID();
			char quote = '"';
			// getSSID wraps the name in double quotes when it decodes as text, so a quote at both
			// ends is stripped, turning "Home" with quotes into Home.
			String str1 = ssid.substring(0, 1);
			String str2 = ssid.substring(ssid.length() - 1, ssid.length());
			if (String.valueOf(quote).endsWith(str1)
					&& String.valueOf(quote).endsWith(str2)) {
				ssid = ssid.substring(1, ssid.length() - 1);
			}
			SmartLog.logDebug("wifi ssid name = " + ssid);
			routerBean.setSsid(ssid);
			routerBean.setHiddenSsid(wifiInfo.getHiddenSSID());
			// Names of 32 or more characters are flagged as too long. Any character outside ASCII
			// letters and digits, such as a space, underscore or non-ASCII letter, marks the name
			// as having special characters; an empty name does not.
			routerBean.setSsidTooLong(ssid.length() >= 32 ? true : false);
			String regex = "[a-zA-Z0-9]*";
			routerBean.setSsidHasSpecialChars(ssid.matches(regex) ? false : true);
			// Frequency in MHz from the matching scan result, or -1 when none matches; a value
			// neither NetworkUtil2 check accepts is labelled unknown.
			int frequency = ObtainWifiRouterInfoThread(wifiInfo);
			if (NetworkUtil2.isFrequency24G(frequency)) {
				routerBean.setFrequencyBand("2.4G");
			} else if (NetworkUtil2.isFrequency5G(frequency)) {
				routerBean.setFrequencyBand("5G");
			} else {
				routerBean.setFrequencyBand("未知");
			}
			int rssi = wifiInfo.getRssi();
			routerBean.setRssi(rssi);
			// With 5 levels the result runs from 0 to 4.
			int level = WifiManager.calculateSignalLevel(rssi, 5);
			routerBean.setSignalLevel(level);
			collectDhcpInfo();
			collectSecurity(wifiInfo);
			routerBean.setResultCode(0);
		}
	}

	/**
	 * @Description: 查找wifi安全协议需要的方案
	 * @param wifiInfo
	 */
	private void collectSecurity(WifiInfo wifiInfo) {
		if (wifiInfo != null && wifiManager != null) {
			List<WifiConfiguration> configuredNetworks = wifiManager
					.getConfiguredNetworks();
			if (configuredNetworks != null) {
				for (WifiConfiguration config : configuredNetworks) {
					// Both config.SSID and getSSID carry the quotes, so they are compared as is,
					// ignoring case; the first matching configuration ends the search.
					if (config.SSID.equalsIgnoreCase(wifiInfo.getSSID())) {
						StringBuilder builder = new StringBuilder();
						BitSet keyMgmt = config.allowedKeyManagement;
						// Each set bit in allowedKeyManagement adds a space and its KeyMgmt name,
						// so bit 1 alone gives " WPA_PSK"; indexes past the names table add "??".
						// size() is the BitSet's capacity, so every allocated bit is checked.
						for (int i = 0; i < keyMgmt.size(); i++) {
							if (keyMgmt.get(i)) {
								builder.append(" ");
								if (i < WifiConfiguration.KeyMgmt.strings.length) {
									builder.append(WifiConfiguration.KeyMgmt.strings[i]);
								} else {
									builder.append("??");
								}
							}
						}
						routerBean.setKeyManagement(builder.toString());
						break;
					}
				}
			}
		}
	}

	/**
	 * @Description: 查找wifi DHCP协议需要的信息
	 */
	private void collectDhcpInfo() {
		if (wifiManager != null) {
			DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
			if (dhcpInfo != null) {
				int ipAddress = dhcpInfo.ipAddress;
				SmartLog.logDebug("ObtainWifiRouterInfoThread dhcpInfo.ipAddress = "
								+ ipAddress);
				routerBean.setIpAddress(Formatter.formatIpAddress(ipAddress));
				boolean isPrivateNet = ((ipAddress & 0xFF) == 10)
						|| ((ipAddress & 0xFF) == 172 && ((ipAddress >> 8) & 0xF0) == 16)
						|| ((ipAddress & 0xFF) == 192 && ((ipAddress >> 8) & 0xFF) == 168);
				routerBean.setPrivateNet(isPrivateNet);
			}
		}
	}

	/**
	 * Matches scan results by BSSID and by SSID with its surrounding quotes removed, both ignoring
	 * case. It returns -1 when wifiInfo is null, when there are no scan results, or when nothing
	 * matches.
	 */
	private int ObtainWifiRouterInfoThread(WifiInfo wifiInfo) {
		if (wifiInfo == null)
			return -1;
		List<ScanResult> scanResults = wifiManager.getScanResults();
		if (scanResults != null) {
			for (ScanResult sResult : scanResults) {
				if (sResult.BSSID.equalsIgnoreCase(wifiInfo.getBSSID())
						&& sResult.SSID.equalsIgnoreCase(wifiInfo.getSSID()
								.replaceAll("(?s)^\"(.*)\"$", "$1"))) {
					return sResult.frequency;
				}
			}
		}
		return -1;
	}
}
