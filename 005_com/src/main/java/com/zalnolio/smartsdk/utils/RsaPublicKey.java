/*
 * Holds an RSA public key's modulus and public exponent as strings, filled from a JSON object's
 * "modulus" and "public_exponent" fields.
 */
package com.zalnolio.smartsdk.utils;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * RSA public key
 */
public class RsaPublicKey implements Serializable {
	private String modulus;
	private String publicExponent;

	public String getModulus() {
		return modulus;
	}

	public void setModulus(String modulus) {
		this.modulus = modulus;
	}

	public String getPublicExponent() {
		return publicExponent;
	}

	public void setPublicExponent(String publicExponent) {
		this.publicExponent = publicExponent;
	}

	/**
	 * Returns null for empty input or unparsable JSON. A missing field becomes "" through
	 * optString, so a non-null key can still have empty fields.
	 */
	public static RsaPublicKey fromJson(String jsonStr) {
		RsaPublicKey key = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jo = new JSONObject(jsonStr);
				key = new RsaPublicKey();
				key.setModulus(jo.optString("modulus"));
				key.setPublicExponent(jo.optString("public_exponent"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return key;
	}
}
