/*
 * Runtime-retained annotation for classes, which reflection can read from the annotated type at
 * runtime.
 */
package com.aliyun.alink.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明页面作为一个全空间添加设备后的首页
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface InjectDeviceHomePage {
	// Required with no default, so each annotated class must state true or false.
	boolean isDeviceBasePage();
}
