package com.taobao.speech.asr.internal.connector.websockets.utils.async.http.socketio;

import org.json.JSONObject;

/**
 * Receives a JSON object message together with its Acknowledge handle.
 */
public interface JSONCallback {
	void onJSON(JSONObject json, Acknowledge acknowledge);
}
