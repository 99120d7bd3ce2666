/*
 * Listener for a named event, given its JSONArray arguments and an Acknowledge handle.
 */
package com.taobao.speech.asr.internal.connector.websockets.utils.async.http.socketio;

import org.json.JSONArray;

public interface EventCallback {
	public void onEvent(String event, JSONArray arguments, Acknowledge acknowledge);
}
