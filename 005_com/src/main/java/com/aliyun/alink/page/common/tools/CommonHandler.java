/*
 * Android Handler that passes each delivered Message on to a MessageHandler it holds only through
 * a weak reference, so a pending message does not keep that receiver reachable. Once the receiver
 * has been collected, messages are dropped without notice.
 */
package com.aliyun.alink.page.common.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CommonHandler extends Handler {
	private WeakReference<MessageHandler> messageHandlerRef;

	public CommonHandler(MessageHandler messageHandler) {
		messageHandlerRef = new WeakReference<MessageHandler>(messageHandler);
	}

	/**
	 * Runs on the given Looper; the other constructor uses the current thread's Looper.
	 */
	public CommonHandler(Looper looper, MessageHandler messageHandler) {
		super(looper);
		messageHandlerRef = new WeakReference<MessageHandler>(messageHandler);
	}

	public void handleMessage(Message msg) {
		MessageHandler handler = messageHandlerRef.get();
		if (handler != null) {
			handler.handleMessage(msg);
		}
	}

	public interface MessageHandler {
		public void handleMessage(Message msg);
	}

}
