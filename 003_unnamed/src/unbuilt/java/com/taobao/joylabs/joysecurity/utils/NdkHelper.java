/*
 * Loads the joysecurity native library once, at class initialisation and only if
 * SpeechConstants.enabled is set, and hands out one lazily created instance.
 */
package com.taobao.joylabs.joysecurity.utils;

import android.content.Context;

import unnamed.SpeechConstants;

public class NdkHelper {
	
	static NdkHelper sNdkHelper;

	static{
		try{
			if (SpeechConstants.enabled){
				System.loadLibrary("joysecurity");
			}
		}catch(Throwable ex){
		}
		
	}
	private NdkHelper() {
	}

	public static synchronized NdkHelper getInstance() {
		if (null == sNdkHelper) {
			sNdkHelper = new NdkHelper();
		}
		return sNdkHelper;
	}

	public native void initNdk(Context context);

	public native void registerJNI(Object item, int index);
}
