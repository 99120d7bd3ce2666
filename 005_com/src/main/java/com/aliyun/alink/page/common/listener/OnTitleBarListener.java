/*
 * Callback interface whose single method, onBackStack, returns a boolean.
 */
package com.aliyun.alink.page.common.listener;

public interface OnTitleBarListener {
	public boolean onBackStack();
}
