/*
 * Decodes a Base64-wrapped JSON object into three integer media settings.
 */
package com.zalnolio.smartsdk.bean;

import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;

import org.json.JSONObject;

public class MediaConfigBean implements Serializable {

	private int remoteIm, graphicScale, maxSize;

	public int getRemoteIm() {
		return remoteIm;
	}

	public void setRemoteIm(int remoteIm) {
		this.remoteIm = remoteIm;
	}

	public int getGraphicScale() {
		return graphicScale;
	}

	public void setGraphicScale(int graphicScale) {
		this.graphicScale = graphicScale;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * Returns null when data is empty or any decoding step throws, since the exception is caught
	 * and only printed. Otherwise each missing key leaves its field at 0 through optInt, so a
	 * reply holding only max_size 5 yields remoteIm 0, graphicScale 0, maxSize 5.
	 */
	public static MediaConfigBean parse(String data) {

		MediaConfigBean item = null;
		try {
			if (!TextUtils.isEmpty(data)) {
                String json = new String(Base64.decode(data, Base64.DEFAULT));
				JSONObject jobj = new JSONObject(json);
				item = new MediaConfigBean();

				item.setRemoteIm(jobj.optInt("remote_im"));
				item.setGraphicScale(jobj.optInt("graphic_scale"));
				item.setMaxSize(jobj.optInt("max_size"));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return item;
	}
}
