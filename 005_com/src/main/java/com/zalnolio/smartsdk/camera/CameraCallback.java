/*
 * Receives camera frame buffers with orientation, size and format, plus status and focus results.
 */
package com.zalnolio.smartsdk.camera;

public interface CameraCallback {
	public void onBuffer(byte[] buffer,int orientation,int width,int height,int pixelFormat);
	public void onCameraStatus(int key,boolean success);
	public void onFocusResult(boolean success);
}
