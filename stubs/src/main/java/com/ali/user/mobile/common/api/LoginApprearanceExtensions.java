// Stand-in for the account sign-in UI SDK: only the members this project calls.
package com.ali.user.mobile.common.api;

/** Looks of the sign-in screens; the app overrides what it wants to change. */
public class LoginApprearanceExtensions {
    public String getLoginPageTitle() {
        return null;
    }

    public String getUserNameInputHint() {
        return null;
    }

    public String getPasswordInputHint() {
        return null;
    }

    public String getLoginButtonText() {
        return null;
    }

    public boolean needFindPwd() {
        return true;
    }

    public boolean needHelp() {
        return true;
    }

    public boolean needLoginTitle() {
        return true;
    }

    public boolean needRegister() {
        return true;
    }

    public ButtonStyle getButtonStyle() {
        return null;
    }

    public TextStyle getRegisterStyle() {
        return null;
    }

    public Class<?> getFullyCustomizeAccountFragment() {
        return null;
    }
}
