// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a setter of a view or shadow node property the JS side sets by name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {
    String USE_DEFAULT_TYPE = "__default_type__";

    String name();

    String customType() default USE_DEFAULT_TYPE;

    boolean defaultBoolean() default false;

    int defaultInt() default 0;

    float defaultFloat() default 0.0f;

    double defaultDouble() default 0.0;
}
