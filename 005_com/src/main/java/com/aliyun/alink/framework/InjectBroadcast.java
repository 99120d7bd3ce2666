/*
 * Runtime-retained annotation for fields only, so reflection can find these fields and their
 * action names while the program runs.
 */
package com.aliyun.alink.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @brief 声明某个一个变量需要注册到广播事件总线上
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectBroadcast {
	// Required with no default, so every use must list its actions explicitly.
	String [] action();
}
