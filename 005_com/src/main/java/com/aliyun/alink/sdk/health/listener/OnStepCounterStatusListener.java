/*
 * Callbacks for a step counter starting and stopping, each carrying a message.
 */
package com.aliyun.alink.sdk.health.listener;

public interface OnStepCounterStatusListener {
	void onStart(String message);

	void onStop(String message);
}
