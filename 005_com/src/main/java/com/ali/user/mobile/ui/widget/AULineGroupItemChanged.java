/*
 * Single-method callback receiving the changed item's view together with its
 * AULineGroupItemInterface line.
 */
package com.ali.user.mobile.ui.widget;

import android.view.View;

import unnamed.ClassRefAnchor;

/**
 * 当LineGroup中任意一项聚焦改变触发
 */
public interface AULineGroupItemChanged {
	Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

	void itemChanged(View view, AULineGroupItemInterface textLine);
}
