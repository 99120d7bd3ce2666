/*
 * Invokes a reflected method and returns its result, yielding null when the method is null or the
 * call throws.
 */
package com.ali.user.mobile.utils;

import com.ali.user.mobile.log.AliUserLog;

import java.lang.reflect.Method;

import unnamed.ClassRefAnchor;

public class ReflectionHelper {

    public static final String Tag = "login.ReflectionHelper";

    public ReflectionHelper() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public static <T> T invokeMethod(Class cls, Method method, Object... params) {
		T value = null;
		try {
			if (method != null) {
				@SuppressWarnings("unchecked")
				T v = (T) method.invoke(cls, params);
				value = v;
			}
		} catch (Exception e) {
			AliUserLog.e(Tag, "invokeMethod error", e);
		}
		return value;
	}

}
