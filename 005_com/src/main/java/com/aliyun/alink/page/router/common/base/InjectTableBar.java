/*
 * Class-level annotation, kept at run time so reflection can read it, that picks one Anchor value.
 */
package com.aliyun.alink.page.router.common.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用注解的方式注入tableBar
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectTableBar {

    /**
     * An annotated class that sets no anchor gets None.
     */
    Anchor anchor() default Anchor.None;

    public enum Anchor {
        None,
        Device,
        Safety,
        Tool,
        Setting,
        Child
    }
}
