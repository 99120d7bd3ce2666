/*
 * Runtime-retained field annotation carrying a tag string, an int Id that defaults to -1, and a
 * string value.
 */
package com.aliyun.alink.sdk.injector;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectView {
	String tag() default "";
	int Id() default -1;
	String value() default "";
}
