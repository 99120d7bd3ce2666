// Stand-in for the single sign-on SDK: only the members this project calls.
package com.taobao.android.sso;

/** The single sign-on SDK's manager: its refusal of a caller that is not on the white list. */
public class SsoManager {
    public static class UnauthorizedAccessException extends Exception {
        public UnauthorizedAccessException(String message) {
            super(message);
        }
    }
}
