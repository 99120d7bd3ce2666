package com.aliyun.alink.sdk.net.anet.wsf;

/**
 * A call over the long connection failed on the way (not a bad network).
 */
public class InvokeException extends Exception {
    public InvokeException(String message) {
        super(message);
    }
}
