/*
 * Completion callback passing both the sender and the result as untyped Objects.
 */
package com.aliyun.alink.sdk.health.listener;

public interface OnCompleteListener {
	public abstract void onComplete(Object sender, Object result);
}
