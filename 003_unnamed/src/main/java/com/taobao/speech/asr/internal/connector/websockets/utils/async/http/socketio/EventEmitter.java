/*
 * Dispatches named events to callbacks kept per event name in a HashList. on and addListener both
 * add a callback under an event name, and once first wraps the callback in OnceEventCallback. emit
 * walks the list stored for the event and calls each callback with the same arguments and
 * acknowledge. It drops any callback that implements OnceCallback right after that callback has
 * run.
 */
package com.taobao.speech.asr.internal.connector.websockets.utils.async.http.socketio;

import com.taobao.speech.asr.internal.connector.websockets.utils.async.util.HashList;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import unnamed.OnceEventCallback;

public class EventEmitter {
	HashList<EventCallback> listeners = new HashList<EventCallback>(); 
	
	public void emit(String event, JSONArray arguments, Acknowledge acknowledge) {
		List<EventCallback> cbs = listeners.get(event);
		if (cbs == null)
			return;
		Iterator<EventCallback> iterator = cbs.iterator();
		while (iterator.hasNext()) {
			EventCallback callback = iterator.next();
			callback.onEvent(event, arguments, acknowledge);
			// one-shot listeners are dropped after their first call
			if (callback instanceof OnceCallback)
				iterator.remove();
		}
	}

	public void addListener(String event, EventCallback callback) {
		on(event, callback);
	}
	
	public void once(String event, EventCallback callback) {
		OnceEventCallback rem = new OnceEventCallback(this, callback);
		on(event, rem);
	}
	
	public void on(String event, EventCallback callback) {
		listeners.add(event, callback);
	}

	/**
	 * Removes only the first entry equal to callback, and does nothing if the event has no list. A
	 * callback added through once is stored as its wrapper, so the original is compared against
	 * the wrapper here.
	 */
	public void removeListener(String event, EventCallback callback) {
		List<EventCallback> found = listeners.get(event);
		if (found == null)
			return;
		found.remove(callback);
	}

	public static interface OnceCallback extends EventCallback {
	}
	
}
