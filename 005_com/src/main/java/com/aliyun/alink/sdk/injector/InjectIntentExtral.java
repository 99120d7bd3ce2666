/*
 * Runtime-retained field annotation naming an intent extra in value, with typed values for
 * boolean, int, float and double extras, each false or zero unless set.
 */
package com.aliyun.alink.sdk.injector;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectIntentExtral {
	String value() default "";
	boolean booleanExtral() default false;
	int integerExtral() default 0;
	float floatExtral() default 0.0f;
	double doubleExtral() default 0.0d;

}
