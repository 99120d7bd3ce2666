/*
 * Single-method callback that receives a JSONArray of acknowledgement arguments.
 */
package com.taobao.speech.asr.internal.connector.websockets.utils.async.http.socketio;

import org.json.JSONArray;

public interface Acknowledge {
	public void acknowledge(JSONArray arguments);
}
