/*
 * Runtime-retained annotation for fields only, so reflection can find the marked fields while the
 * program runs.
 */
package com.aliyun.alink.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @brief 声明这个变量通过AEvent接收到的，代表下行的消息
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectDownstreamListener {
	// Optional flag that stays false on any field that does not set it.
	boolean needUISafety() default false;
}
