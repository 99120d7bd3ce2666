/*
 * Decodes a Base64-wrapped JSON object into a company id, an address type, an IP string and a
 * port.
 */
package com.zalnolio.smartsdk.bean;

import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;

import org.json.JSONObject;

public class ServerAddressBean implements Serializable {

	private int companyId, ipType, port;

	private String ip;

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public int getIpType() {
		return ipType;
	}

	public void setIpType(int ipType) {
		this.ipType = ipType;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * Returns null on empty data or on any caught Base64 or JSON error. Otherwise missing keys
	 * become 0 or an empty string through optInt and optString, so a reply without ip gives an
	 * empty ip rather than null.
	 */
	public static ServerAddressBean parse(String data) {

		ServerAddressBean item = null;
		try {

			if(!TextUtils.isEmpty(data)){
                String json = new String(Base64.decode(data, Base64.DEFAULT));
				JSONObject jobj = new JSONObject(json);
				item = new ServerAddressBean();
				item.setCompanyId(jobj.optInt("company_id"));
				item.setIpType(jobj.optInt("ip_type"));
				item.setIp(jobj.optString("ip"));
				item.setPort(jobj.optInt("port"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return item;
	}
}
