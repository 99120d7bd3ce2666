package com.aliyun.alink.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.BaseEvent;

/**
 * 用于给AActivity注入事件监听器的注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectAEvent {
    /**
     * 注入的监听器
     */
    Listener[] value();

    /**
     * 事件监听的通道
     */
    enum Channel {
        /**
         * 广播通道,所有Activity都可以收到
         */
        Broadcast,
        /**
         * 当前Activity实例可以接收到事件
         */
        Self,
        /**
         * 当前Activity生命周期的所有Fragment可以接收到,如果没有Fragment则等同于Self
         */
        Activity
    }


    /**
     * 监听器的注解
     */
    @interface Listener {
        /**
         * 监听通道的注解
         */
        Channel channel();

        /**
         * 监听的事件
         */
        Class<? extends BaseEvent> eventClass();

        /**
         * 收到消息时需要执行的方法
         */
        String method();
    }
}
