/*
 * Computes a poster feature code through the native PosterScanning library and returns it as
 * Base64 text. The static block loads the library once. getPosterFeature then passes the image
 * bytes to the native imgTest and copies the byte count it reports out of a 9216-byte buffer. It
 * encodes those bytes, and returns an empty string for empty input.
 */
package com.cyrarex.kaka.posterscanning;

import android.text.TextUtils;
import android.util.Base64;

import unnamed.HuoYanLog;

public final class KakaPosterScanningEngine {
	static {
		try {
			// A load failure is only logged, so the class still initializes; each later imgTest
			// call then throws UnsatisfiedLinkError, which getPosterFeature catches.
			System.loadLibrary("PosterScanning");
		}catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			HuoYanLog.Logd("cm_", "failed to load static lib poster scanning");
		}
	}
	
	/**
	 * 调用native函数，获取特征码
	 */
	private static native int imgTest(byte[] data, int offset, int length, byte[] result);

	/**
	 * 解析海报，获取特征码
	 * 
	 * @return 获取到的特征码
	 */
	public static String getPosterFeature(byte[] data, int offset, int length) {
	    
		String result = "";
		if(data == null || !(data.length >= 1)){
			return result;
		}
		
		long time = System.currentTimeMillis();
		
		try {
			byte[] feature = new byte[9*1024];
			int size = imgTest(data, offset, length, feature);
			
			// A negative size becomes an empty array and the loop copies nothing, so the result is
			// an empty string and the failure branch logs.
			byte[] feature_result = new byte[Math.max(size, 0)];
			for (int i = 0; i < size; ++i) {
				feature_result[i] = feature[i];
			}
			result = Base64.encodeToString(feature_result, Base64.DEFAULT);
			long time2 = System.currentTimeMillis();
			long cost = time2 - time;
			if(!TextUtils.isEmpty(result) && result.length() > 0 ) {
				HuoYanLog.Logi("KakaPosterScanningEngine", "getPosterFeature解析海报特征码成功" + "time=" + cost + "----" + result);
			} else {
				HuoYanLog.Logi("KakaPosterScanningEngine", "getPosterFeature解析海报特征码失败，" + "time" + cost );
			}
		}catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			HuoYanLog.Logd("cm_", "failed to load static lib poster scanning");
		}
		
		return result;
	}
}
