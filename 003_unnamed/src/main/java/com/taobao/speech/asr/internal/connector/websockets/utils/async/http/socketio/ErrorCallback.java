/*
 * Single-method callback that receives an error reported as a String.
 */
package com.taobao.speech.asr.internal.connector.websockets.utils.async.http.socketio;

public interface ErrorCallback {
	public void onError(String error);
}
