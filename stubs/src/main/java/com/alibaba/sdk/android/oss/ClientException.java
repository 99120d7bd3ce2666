// Stand-in for the object storage SDK: only the members this project calls.
package com.alibaba.sdk.android.oss;

/** A failure on the client side: bad arguments, no network, I/O. */
public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
