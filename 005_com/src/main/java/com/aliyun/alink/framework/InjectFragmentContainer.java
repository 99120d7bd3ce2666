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
 * 声明某个fragment是一个容器，它的onBack被调用，但没有消费掉，那么它将退出
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface InjectFragmentContainer {
	// Required with no default, so each annotated class must state true or false.
	boolean isFragmentContainer();
}
