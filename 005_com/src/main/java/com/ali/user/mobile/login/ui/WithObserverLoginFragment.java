/*
 * Abstract login fragment that extends CommonLoginFragment by registering the page's controls with
 * SecurityGuardManagerWraper under the page name "P_login". When initPageViews runs, it registers
 * the account field, login button, register link, find-password link, password field and view
 * container, each with its own control tag. The attach and after-views hooks only delegate to the
 * base class.
 */
package com.ali.user.mobile.login.ui;

import android.app.Activity;

import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;

import unnamed.ClassRefAnchor;

public abstract class WithObserverLoginFragment extends CommonLoginFragment{
    public static final String PAGE_NAME = "P_login";

    public WithObserverLoginFragment() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
    }

    @Override
    protected void initPageViews() {
        // The page is initialised before any control is bound to it. The account field gets key,
        // focus and click hooks, and the password field gets key-press hooks.
        SecurityGuardManagerWraper.initPage(PAGE_NAME);
        SecurityGuardManagerWraper.onKeyDown(mAccountInputView, PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onFocusChange(mAccountInputView, PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onFocusChange(mLoginButton, PAGE_NAME, "l_login");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_login");
        SecurityGuardManagerWraper.onFocusChange(mRegistNewTV, PAGE_NAME, "l_reg");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_reg");
        SecurityGuardManagerWraper.onFocusChange(mLoginFindPwd, PAGE_NAME, "l_findpwd");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_findpwd");
        SecurityGuardManagerWraper.onKeyPwdDown(mPasswordInput, PAGE_NAME, "l_pwd");
        SecurityGuardManagerWraper.onTouchScreen(mViewContainers, PAGE_NAME, "l_container");
    }
}
