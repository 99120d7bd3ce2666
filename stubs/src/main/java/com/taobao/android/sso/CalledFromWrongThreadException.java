// Stand-in for the single sign-on SDK: only the members this project calls.
package com.taobao.android.sso;

/** Thrown when a blocking single sign-on call is made on the main thread. */
public class CalledFromWrongThreadException extends RuntimeException {
    public CalledFromWrongThreadException() {
        super("single sign-on calls block: make them off the main thread");
    }
}
