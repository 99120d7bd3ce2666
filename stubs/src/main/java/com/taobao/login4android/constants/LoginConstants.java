// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.constants;

/** Names the sign-in SDK's broadcasts carry. */
public class LoginConstants {
    public enum LogoutType {
        NORMAL_LOGOUT("logout"), CHANGE_ACCOUNT("changeAccount"), SESSION_INVALID("sessionInvalid");

        private final String type;

        LogoutType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
