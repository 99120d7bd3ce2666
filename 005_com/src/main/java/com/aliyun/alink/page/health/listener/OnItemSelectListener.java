/*
 * Delivers the selected item to a listener as a plain string.
 */
package com.aliyun.alink.page.health.listener;

public interface OnItemSelectListener {
	public void onItemSelected(String strData);
}
