// Stand-in for the single sign-on SDK: only the members this project calls.
package com.taobao.android.sso.v2.launch.exception;

/** A sign-on through another app that did not give a sign-on token. */
public class SSOException extends Exception {
    public SSOException(String message) {
        super(message);
    }
}
