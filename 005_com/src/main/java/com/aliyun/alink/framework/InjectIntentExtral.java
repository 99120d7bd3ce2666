/*
 * Runtime-retained field annotation holding a key plus one fallback per value type, and every
 * member is optional, so a bare annotation is valid.
 */
package com.aliyun.alink.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @brief 声明从intent中获取变量
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectIntentExtral {
	String value() default "";
	// Each typed fallback is false or zero unless the annotation sets it.
	boolean booleanExtral() default false;
	int integerExtral() default 0;
	float floatExtral() default 0.0F;
	double doubleExtral() default 0.0;
}
