/*
 * Decodes a Base64-wrapped JSON object into a provider id, a server IP, a port and an address
 * type.
 */
package com.zalnolio.smartsdk.bean;

import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;

import org.json.JSONObject;

public class ProviderServerBean implements Serializable {

	private String serverIp, providerId;

	private int serverPort, ipType;

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public String getProviderId() {
		return providerId;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public void setIpType(int ipType) {
		this.ipType = ipType;
	}

	/**
	 * Returns null for empty data or when decoding throws, after printing the exception. Missing
	 * keys leave strings empty and integers 0; for example, a reply lacking server_port yields
	 * serverPort 0 while the other fields are still filled.
	 */
	public static ProviderServerBean parse(String data) {

		ProviderServerBean item = null;
		try {

			if (!TextUtils.isEmpty(data)) {
                String json = new String(Base64.decode(data, Base64.DEFAULT));
				JSONObject jobj = new JSONObject(json);
				item = new ProviderServerBean();
				item.setProviderId(jobj.optString("provider_id"));
				item.setServerIp(jobj.optString("server_ip"));
				item.setServerPort(jobj.optInt("server_port"));
				item.setIpType(jobj.optInt("ip_type"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return item;
	}
}
