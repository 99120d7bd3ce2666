/*
 * Plain serializable holder for one Wi-Fi scan entry: ssid and mac strings plus an int rssi, all
 * public and set directly by callers.
 */
package com.alipay.mobilelbs.common.service.facade.vo;

import java.io.Serializable;

import unnamed.ClassRefAnchor;

public class WifiInfo implements Serializable {
	public String ssid;
	public String mac;
	public int rssi;

	/** serialVersionUID */
	private static final long serialVersionUID = 3474092871723143332L;

	public WifiInfo() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
