/*
 * Static helpers for reporting failures to callbacks, checking whether a class exists by name, and
 * reading the current Wi-Fi SSID and IP through WifiManager.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.deviceconfig.IDCFailCallback;
import com.aliyun.alink.utils.ALog;

import java.io.UnsupportedEncodingException;

public class AlinkHelper {

	/**
	 * Logs and forwards only when a callback exists; with a null callback the error is dropped
	 * without any notice.
	 */
	public static void onFailCallbck(IDCFailCallback callback, DCErrorCode error) {
		if (callback != null) {
			ALog.d("AlinkDC_AlinkHelper", "onFailCallbck()," + error.toString());
			callback.onFailure(error);
		}
	}

	/**
	 * A null or empty name returns false without lookup; Class.forName also initializes the class
	 * it finds, so its static initializers run.
	 */
	public static boolean isClassExist(String className) {
		ALog.d("AlinkDC_AlinkHelper", "isClassExist()," + className);
		boolean bRet = false;
		if (!TextUtils.isEmpty(className)) {

			try {
				Class<?> clazz = Class.forName(className);
				if (clazz != null) {
					bRet = true;
				}
			} catch (ClassNotFoundException e) {
			}
		}

		return bRet;
	}

	private static WifiInfo getWifiInfo(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = null;
		if (wifi == null) {
			wifiInfo = null;
		} else {
			wifiInfo = wifi.getConnectionInfo();
		}
		return wifiInfo;
	}

	/**
	 * Android wraps a known SSID in double quotes, so "\"home\"" becomes home. The listed
	 * placeholder values and any exception give an empty string.
	 */
	public static String getWifiSsid(Context context) {
		WifiInfo wifiInfo = getWifiInfo(context);
		String decoded_ssid = "";
		if (wifiInfo == null) {
			decoded_ssid = "";
		} else {
			try {
				decoded_ssid = wifiInfo.getSSID();
				if (decoded_ssid.length() >= 2 && decoded_ssid.startsWith("\"") && decoded_ssid.endsWith("\"")) {
					decoded_ssid = decoded_ssid.substring(1, decoded_ssid.length() - 1);
				}
				decoded_ssid = new String(decoded_ssid.getBytes(), "UTF-8");
				if (decoded_ssid.equals("<unknown ssid>") || decoded_ssid.equals("0x")) {
					decoded_ssid = "";
				}
			} catch (UnsupportedEncodingException e) {
				decoded_ssid = "";
				e.printStackTrace();
			} catch (Exception e) {
				decoded_ssid = "";
				e.printStackTrace();
			}
		}
		return decoded_ssid;
	}

	/**
	 * Returns the address as the packed int from WifiInfo.getIpAddress, or 0 when no WifiManager
	 * is available.
	 */
	public static int getCurrentIP(Context context) {
		WifiInfo info = getWifiInfo(context);
		return info == null ? 0 : info.getIpAddress();
	}

}
