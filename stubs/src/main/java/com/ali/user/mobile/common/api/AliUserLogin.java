// Stand-in for the account sign-in UI SDK: only the members this project calls.
package com.ali.user.mobile.common.api;

/** Holds the app's appearance settings for the sign-in screens. */
public class AliUserLogin {
    public static LoginApprearanceExtensions mAppreanceExtentions;

    public static void setLoginAppreanceExtions(LoginApprearanceExtensions extensions) {
        mAppreanceExtentions = extensions;
    }
}
