/*
 * Runtime-retained annotation for classes, holding a page key and name that reflection can read at
 * runtime.
 */
package com.aliyun.alink.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @brief 声明一个页面TBS配置，在进入和离开页面时自动调用
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface InjectTBS {
	// Required with no default, so every annotated class must supply a key.
	String pageKey();
	// Optional, so it may be left out.
	String pageName() default "";
}
