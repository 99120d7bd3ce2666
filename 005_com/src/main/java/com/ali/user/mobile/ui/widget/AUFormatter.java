/*
 * Contract for formatters that rewrite an input field's content in place through its Editable.
 */
package com.ali.user.mobile.ui.widget;

import android.text.Editable;

import unnamed.ClassRefAnchor;

/**
 * 用于键入器中的格式化接口
 */
public interface AUFormatter {
	Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

	/**
	 * 实际去格式化输入框中的内容
	 * @param s
	 */
	void format(Editable s);
}
