// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.exception;

/** Unchecked error of the IM library. */
public class WXRuntimeException extends RuntimeException {
    public WXRuntimeException(String message) {
        super(message);
    }
}
