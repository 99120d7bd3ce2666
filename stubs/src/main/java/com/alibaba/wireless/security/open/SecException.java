// Stand-in for the security guard SDK: only the members this project calls.
package com.alibaba.wireless.security.open;

/** A failure of the security guard, with its error code. */
public class SecException extends RuntimeException {
    private final int errorCode;

    public SecException(String msg, int errorCode) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
