/*
 * Marks listener classes whose WeatherBusiness callbacks get posted to the UI thread; it is kept
 * at runtime so reflection can see it.
 */
package com.aliyun.alink.page.weather.chooselocation.business;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UIThread {

}
