/*
 * Pulls one integer, whose key the caller names, out of a Base64-wrapped JSON object.
 */
package com.zalnolio.smartsdk.bean;

import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;

import org.json.JSONObject;

public class IntValueBean implements Serializable {

	private int value;

	public int getValue() {
		return value;
	}

	public void setResult(int value) {
		this.value = value;
	}

	/**
	 * Returns null for empty input, or when decoding or JSON parsing throws. A missing or
	 * non-numeric key still gives a bean with value 0, because optInt falls back to 0.
	 */
	public static IntValueBean parse(String data, String valueName) {

		IntValueBean item = null;
		try {
			if (!TextUtils.isEmpty(data)) {
                String json = new String(Base64.decode(data, Base64.DEFAULT));
				JSONObject jobj = new JSONObject(json);
				item = new IntValueBean();
				item.setResult(jobj.optInt(valueName));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return item;
	}
}
