/*
 * Single-method callback for a disconnect, which receives an Exception.
 */
package com.taobao.speech.asr.internal.connector.websockets.utils.async.http.socketio;

public interface DisconnectCallback {
	public void onDisconnect(Exception e);
}
