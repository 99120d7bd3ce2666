// Stand-in for the object storage SDK: only the members this project calls.
package com.alibaba.sdk.android.oss;

/** An error answer of the storage service. */
public class ServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;

    public ServiceException(int statusCode, String message, String errorCode) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
