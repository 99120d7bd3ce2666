/*
 * Maps each Wi-Fi record field to its string key through getValue, for example "bssid", "level"
 * and "isCurrent". Because enum constants are shared, setValue changes a key for every user.
 */
package com.alipay.mobilesecuritysdk.constant;

public enum WifiInfoEnum {
	CURRENT_WIFI_ITEM("cfi"),WIFI_ITEM("wifiitem"),BSSID("bssid"),SSID("ssid"),LEVEL("level"),CURRENT("isCurrent"),TIME("time"),START_TAG("wifi");

	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

	private WifiInfoEnum(String value) {
		this.setValue(value);
	}

	private String value;
}
