/*
 * Loads the joysecurity native library once, when the class initializes and only if
 * VersionConstants.ENABLED_DEFAULT is set, ignoring any failure. It hands out one lazily created
 * shared instance that exposes the native entry points.
 */
package com.taobao.joylabs.joysecurity.utils;

import android.content.Context;

import unnamed.VersionConstants;

public class NdkHelper {
	static NdkHelper sNdkHelper = null;

	static {
		try {
			if (VersionConstants.ENABLED_DEFAULT)
				System.loadLibrary("joysecurity");
		} catch (Throwable e) {
		}
	}

	private NdkHelper() {

	}

	public static synchronized NdkHelper getInstance() {
		if (sNdkHelper == null)
			sNdkHelper = new NdkHelper();
		return sNdkHelper;
	}

	public native void initNdk(Context context);

	public native void registerJNI(Object classObject, int index);
}
