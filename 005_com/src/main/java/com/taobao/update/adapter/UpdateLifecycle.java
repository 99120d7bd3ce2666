/*
 * Callbacks for app foreground, background and exit, after an update, and to start an update from
 * a source.
 */
package com.taobao.update.adapter;

import unnamed.ClassRefAnchor;

public interface UpdateLifecycle {

	static final Class _inject_field__ = true ? String.class : ClassRefAnchor.class;

	public void onForeground();
	
	public void onBackground();
	
	public void onExit();
	
	public void afterUpdate();
	
	public void doUpdate(String source, boolean userConfirm);
}
