/*
 * Loads the native JNIComp library when the class initialises to back compimage; a load failure is
 * only logged, so a later compimage call throws UnsatisfiedLinkError.
 */
package com.zalnolio.cloudcc.utils;

import android.util.Log;

public class BitmapUtil {
	private static final String TAG = "smartsdk";
	
	static {
    	try {
    		System.loadLibrary("JNIComp");
    	} catch(UnsatisfiedLinkError unle){
    		Log.e(TAG, "Unable to load native support libraries.");
    	}
    	
    }
	
	public static native void compimage(int[] data, int[] out, int cols, int rows, int level, int[] result);
}
