/*
 * Runtime annotation on page classes whose anchor HomeActivity reads to show the bottom bar and
 * pick a tab; None, the default, hides it.
 */
package com.aliyun.alink.page.home;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectTableBar{
    enum Anchor{
        None, Device, Health, Notification, Goods, Settings
    }

    Anchor anchor() default Anchor.None;
}
