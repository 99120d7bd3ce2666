package com.alibaba.wsf.client.android.marshaller;

import java.io.UnsupportedEncodingException;

/**
 * Converts objects to bytes and back. unmarshal builds an instance of the requested class.
 */
public interface IMarshaller {
    /**
     * 序列化
     */
    public byte[] marshal(Object object) throws UnsupportedEncodingException;

    /**
     * 反序列化
     */
    public <R> R unmarshal(byte[] source, Class<R> targetClazz);
}
