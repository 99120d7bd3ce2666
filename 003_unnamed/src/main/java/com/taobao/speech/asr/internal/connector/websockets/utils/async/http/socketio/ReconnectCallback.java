package com.taobao.speech.asr.internal.connector.websockets.utils.async.http.socketio;

/**
 * Signals a reconnection; no arguments describe the new connection.
 */
public interface ReconnectCallback {
	public void onReconnect();
}
