/*
 * Unchecked exception signalling an invalid session. As a RuntimeException it need not be declared
 * or caught, and each constructor passes its message and cause straight to the superclass.
 */
package com.alibaba.wsf.client.android.exception;

public class SessionInvalidException extends RuntimeException {
    private static final long serialVersionUID = -6291884910201806357L;

    public SessionInvalidException() {
        super();
    }

    /**
     * @param message
     * @param cause
     */
    public SessionInvalidException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param message
     */
    public SessionInvalidException(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public SessionInvalidException(Throwable cause) {
        super(cause);
    }

}
