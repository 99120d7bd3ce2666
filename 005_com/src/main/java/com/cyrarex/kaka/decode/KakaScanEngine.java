/*
 * Turns a raw image buffer into a feature code through a native library and returns it as a Base64
 * string, either for the whole image or for a rectangle inside it. Both public methods pass the
 * image and a 9216-byte output buffer to native code, copy out the byte count the native call
 * returns, and encode that prefix. An empty string comes back for null or empty input, a
 * non-positive native result, or a missing library. The library is loaded once in the static
 * block; if loading fails, each later call catches the link error and returns "".
 */
package com.cyrarex.kaka.decode;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;

import unnamed.HuoYanLog;

public class KakaScanEngine {
	static {
		try {
			System.loadLibrary("PosterScanning");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			HuoYanLog.Logd("cm_", "failed to load static lib poster scanning");
		}
	}

	/**
	 * 生成特征码
	 */
	public static String getPosterFeature(byte[] imgData, int width, int height) {
		String feature = "";
		if (null == imgData || imgData.length < 1)
			return feature;
		long b = System.currentTimeMillis();
		// The native call fills this fixed buffer and returns how many bytes it used; only that
		// prefix becomes the feature.
		byte[] data = new byte[9216];
		try {
			int size = imgTest(imgData, width, height, data);
			// A size of zero or less gives "".
			byte[] buf2 = new byte[Math.max(size, 0)];
			for (int i = 0; i < size; i++) {
				buf2[i] = data[i];
			}
			// Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so long
			// features are multi-line strings.
			feature = Base64.encodeToString(buf2, Base64.DEFAULT);
			long c = System.currentTimeMillis();
			if (!TextUtils.isEmpty(feature) && feature.length() > 0)
				HuoYanLog.Logi("KakaScanEngine", "getPosterFeature解析海报特征码成功time=" + (c - b) + "----" + feature);
			else
				HuoYanLog.Logi("KakaScanEngine", "getPosterFeature解析海报特征码失败，time" + (c - b));
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			HuoYanLog.Logd("cm_", "failed to load static lib poster scanning");
		}
		return feature;
	}

	public static String getLogoFeature(byte[] imgData, int width, int height,Rect rect) {
		String feature = "";
		if (null == imgData || imgData.length < 1)
			return feature;
		long b = System.currentTimeMillis();
		byte[] data = new byte[9216];
		try {
			// The Rect becomes left, top, width and height, so rect must be non-null; Rect(10, 20,
			// 110, 70) passes 10, 20, 100, 50.
			int size = GetLogoFeature(imgData, width, height,rect.left,rect.top,rect.right-rect.left,rect.bottom-rect.top, data);
			if (size > 0) {
				byte[] buf2 = new byte[size];
				System.arraycopy(data, 0, buf2, 0, size);
				feature = Base64.encodeToString(buf2, Base64.DEFAULT);
			} else {
				feature = "";
			}
			long c = System.currentTimeMillis();
			// Both branches reuse the poster log text, so logo results appear under the poster
			// message.
			if (!TextUtils.isEmpty(feature) && feature.length() > 0)
				HuoYanLog.Logi("KakaScanEngine", "getPosterFeature解析海报特征码成功time=" + (c - b) + "----" + feature);
			else
				HuoYanLog.Logi("KakaScanEngine", "getPosterFeature解析海报特征码失败，time" + (c - b));
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			HuoYanLog.Logd("cm_", "failed to load static lib poster scanning");
		}
		return feature;
	}

	/** Native feature extraction; the return value is the length of the
	 * feature code written into data. */
	private static native int imgTest(byte[] imgData, int width, int height, byte[] data);

	private static native int GetLogoFeature(byte[] imgData, int width, int height,int l,int t,int posterWidth,int posterHeight, byte[] data);
}
