/*
 * Wraps rsajni native functions. The library loads at class initialisation, and a failure is only
 * logged, so native calls then throw UnsatisfiedLinkError. One lazily created instance serves
 * native_encrypt_json; the other methods are static.
 */
package com.zalnolio.cloudcc.utils;

import android.util.Log;

import java.util.Map;

public class NativeRSAUtils {
	private static final String TAG = NativeRSAUtils.class.getName();
	private static NativeRSAUtils mInstance = null;

	static {
		try {
			System.loadLibrary("rsajni");
		} catch (UnsatisfiedLinkError ule) {
			Log.e(TAG, "Unable to load native support libraries.");
		}
	}

	private NativeRSAUtils() {

	}

	public static NativeRSAUtils getInstance() {
		// Locking the class makes the check and creation atomic, so concurrent callers get one
		// instance.
		synchronized (NativeRSAUtils.class) {
			if (mInstance == null) {
				mInstance = new NativeRSAUtils();
			}
			return mInstance;
		}

	}

	public native String native_encrypt_json(Map<String, String> mapData,
                                             int level);

	public native static String native_encrypt(String str, int type);

	public native static String native_decrypt(String str, int type);

	public native static String native_encryptByPublicKey(String str, String key, int type);
}
