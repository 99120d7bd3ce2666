/*
 * Single-method callback that receives a float interval value on each trigger.
 */
package com.aliyun.alink.sdk.health.listener;

public interface StepTriggerListener {
	public abstract void onIntervalTrigger(float interval);
}
