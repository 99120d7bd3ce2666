/*
 * Declares an annotation that tags a page class with its page type, launch mode and whether login
 * is required.
 */
package com.aliyun.alink.page.pagemanage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps the values readable through reflection while the program runs, and the
 * type target allows it only on class, interface or enum declarations.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface APageConfigure {
    /** 页面类型 */
    public enum PageType {
        Normal,
        Root,
    }

    /** 启动模式*/
    public enum LaunchMode {
        Standard,
        SingleTask,
        SingleTop,
    }

    /** 标注页面类型, 默认为Normal |*/
    PageType pageType() default PageType.Normal;
    /** 标注启动模式, 默认为Standard */
    LaunchMode launchMode() default LaunchMode.Standard;
    /** 页面是否需要登录 */
    boolean isNeedLogin() default false;
}
