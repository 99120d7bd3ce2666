/*
 * Runtime-retained field annotation that identifies a resource by a name string or an int value,
 * which defaults to -1.
 */
package com.aliyun.alink.sdk.injector;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectResource {
	String name() default "";

	int value() default -1;
}
