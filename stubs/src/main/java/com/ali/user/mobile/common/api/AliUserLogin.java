// Stand-in for the account sign-in UI SDK: only the members this project calls.
package com.ali.user.mobile.common.api;

import com.ali.user.mobile.login.OnLoginCaller;

/** Holds the app's appearance settings for the sign-in screens. */
public class AliUserLogin {
    public static LoginApprearanceExtensions mAppreanceExtentions;
    /** The host's part in a login; the login pages build the sign-in SDK's own when none is set. */
    public static OnLoginCaller mLoginCaller;

    public static void setLoginAppreanceExtions(LoginApprearanceExtensions extensions) {
        mAppreanceExtentions = extensions;
    }
}
