package com.taobao.speech.asr.internal.connector.websockets.utils.async.http.socketio;

/**
 * Receives a string message together with its Acknowledge handle.
 */
public interface StringCallback {
	void onString(String string, Acknowledge acknowledge);
}
