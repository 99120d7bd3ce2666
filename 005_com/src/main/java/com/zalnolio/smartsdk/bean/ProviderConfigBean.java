/*
 * Decodes a Base64-wrapped JSON object into provider settings made of four integers and two
 * strings. parse fills the bean in one pass, and callers read it back through the getters.
 */
package com.zalnolio.smartsdk.bean;

import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;

import org.json.JSONObject;

public class ProviderConfigBean implements Serializable {

	private int result, providerIpType, audioMode, os;

	private String workNumber, providerIp;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getWorkNumber() {
		return workNumber;
	}

	public void setWorkNumber(String workNumber) {
		this.workNumber = workNumber;
	}

	public int getProviderIpType() {
		return providerIpType;
	}

	public void setProviderIpType(int providerIpType) {
		this.providerIpType = providerIpType;
	}

	public String getProviderIp() {
		return providerIp;
	}

	public void setProviderIp(String providerIp) {
		this.providerIp = providerIp;
	}

	public int getAudioMode() {
		return audioMode;
	}

	public void setAudioMode(int audioMode) {
		this.audioMode = audioMode;
	}

	public int getOs() {
		return os;
	}

	public void setOs(int os) {
		this.os = os;
	}

	/**
	 * Returns null for null or empty data, and for input that fails Base64 or JSON decoding; the
	 * exception is printed, not rethrown.
	 */
	public static ProviderConfigBean parse(String data) {

		ProviderConfigBean item = null;
		try {
			if (!TextUtils.isEmpty(data)) {
                String json = new String(Base64.decode(data, Base64.DEFAULT));
				JSONObject jobj = new JSONObject(json);
				item = new ProviderConfigBean();

				// Every field is read whatever result holds. A missing integer key gives 0 and a
				// missing string key gives an empty string, so a reply with only result 1 yields
				// workNumber and providerIp both empty.
				item.setResult(jobj.optInt("result"));
				item.setWorkNumber(jobj.optString("worknumber"));
				item.setProviderIpType(jobj.optInt("provider_ip_type"));
				item.setProviderIp(jobj.optString("provider_ip"));
				item.setAudioMode(jobj.optInt("audio_mode"));
				item.setOs(jobj.optInt("os"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return item;
	}
}
