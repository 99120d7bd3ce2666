/*
 * Callback for a finished connect attempt, given an Exception and a SocketEventHandlers client.
 */
package com.taobao.speech.asr.internal.connector.websockets.utils.async.http.socketio;

import unnamed.SocketEventHandlers;

public interface ConnectCallback {
	public void onConnectCompleted(Exception ex, SocketEventHandlers client);
}
