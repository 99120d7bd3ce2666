/*
 * Listener for pushed commands that declares the payload class it accepts, so incoming commands
 * can be handled as that type.
 */
package com.alibaba.wsf.client.android;

/**
 * 推送监听器
 */
public interface IDownstreamCommandListener<T> {

    /**
     * No-op default that accepts any Object and returns null.
     */
    public IDownstreamCommandListener<Object> LAZY_LISTENER = new IDownstreamCommandListener<Object>() {

        @Override
        public Object onCommand(Object obj) {
            return null;
        }

        @Override
        public Class<Object> getDownstreamCommandType() {
            return Object.class;
        }
    };

    /**
     * 推送监听器
     */
    Object onCommand(T obj);

    /**
     * 获取注册的推送消息Class
     */
    Class<T> getDownstreamCommandType();

}
