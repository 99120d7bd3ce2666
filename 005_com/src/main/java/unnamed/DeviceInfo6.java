/*
 * Collects device and app details in a lazily created singleton. initData must run first with a
 * non-null Context: it keeps the application context, which getLocalMacAddress and getIMEI need.
 * It also fills the model, the versions, the device ID and the URL-encoded SIM operator name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceInfo6 {
	private static DeviceInfo6 instance = null;

	public static DeviceInfo6 getInstance() {
		if (instance == null) {
			instance = new DeviceInfo6();
		}
		return instance;
	}

	public String model;
	public String sdkVersion;
	private String deviceId;
	private String userInfo;
	private Context context;

	/**
	 * Replaces a stored ID that is null or shorter than 11 characters with the Wi-Fi MAC address,
	 * and keeps it for later calls.
	 */
	public String getIMEI() {
		if (deviceId == null) {
			deviceId = getLocalMacAddress();
		} else {
			if (deviceId.length() < 11) {
				deviceId = getLocalMacAddress();
			}
		}
		return deviceId;
	}

	/**
	 * For example, "a b" becomes "a+b"; null gives an empty string.
	 */
	public static String getUTF8(String str) {
		if (str != null) {
			try {
				return URLEncoder.encode(str, "UTF-8");
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
		}
		return "";
	}

	public String softwareVersion;
	public String releaseVersion;
	public static String operatorName;
	public String sdkTag = "Andr_1.0.7";
	public String appVersion;

	private boolean initialized = false;

	public void setUserInfo(String userInfo) {

		this.userInfo = "Andr_API_1.0.6_QUNA_" + getUTF8(userInfo);
	}

	public String getUserInfo() {
		// An unset user info is built from the empty string, leaving just the fixed prefix.
		if (this.userInfo == null) {
			setUserInfo("");
		}
		return this.userInfo;
	}

	public String getVersionName(Context context) {
		PackageManager manager = context.getPackageManager();
		String name = "";

		PackageInfo info;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			name = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return name;
	}

	/**
	 * Uses the context stored by initData; gives an empty string when the Wi-Fi service is
	 * unavailable.
	 */
	public String getLocalMacAddress() {

		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		String mac = "";
		if (wifi != null) {
			WifiInfo info = wifi.getConnectionInfo();

			mac = info.getMacAddress();
		}

		return mac;

	}

	public void initData(Context context) {
		// The flag is set only for a non-null context, so a call with null leaves a later call
		// free to initialise.
		if (initialized) {
			return;
		}
		if (context != null) {

			initialized = true;
			this.context = context.getApplicationContext();
			
			// The connectivity service is shared with NetworkUtils4 only if none is set yet.
			if (NetworkUtils4.connectivityManager == null) {
				NetworkUtils4.connectivityManager = ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE));
			}
			this.model = android.os.Build.MODEL;
			this.sdkVersion = android.os.Build.VERSION.SDK;
			this.releaseVersion = android.os.Build.VERSION.RELEASE;

			this.appVersion = getVersionName(context);

			TelephonyManager phone = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			phone.getCallState();
			this.deviceId = phone.getDeviceId();
			if (this.deviceId == null) {
				this.deviceId = getLocalMacAddress();
			} else {
				if (this.deviceId.length() < 11) {
					this.deviceId = getLocalMacAddress();
				}
			}

			this.softwareVersion = phone.getDeviceSoftwareVersion();
			operatorName = phone.getSimOperatorName();
			operatorName = DeviceInfo6.getUTF8(operatorName);
			// An operator name that is empty after encoding is stored as the text "null".
			if (operatorName.length() == 0) {
				operatorName = "null";
			}
		}

	}

}
