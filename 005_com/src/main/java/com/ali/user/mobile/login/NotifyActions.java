/*
 * Defines the string constants used for login notifications and holds no state. There are two
 * action names, three keys (for the current step, the login result and the biz result), and two
 * sets of stage values. Each finish value in the first set shares its prefix with one of the four
 * stage values at the end of the class. Callers must match these exact strings, because each
 * constant is inlined wherever it is used.
 */
package com.ali.user.mobile.login;

import unnamed.ClassRefAnchor;

/**
 * 通知消息实体
 * 
 */
public class NotifyActions {
    /**
     * There is one finish value for each of the pre, fail, cancel and post stages.
     */
    public static final String LOGIN_PRE_FINISH         = "preFinish";
    public static final String LOGIN_FAIL_FINISH        = "failFinish";
    public static final String LOGIN_CANCEL_FINISH      = "cancelFinish";
    public static final String LOGIN_POST_FINISH        = "postFinish";

    /**
     * These two action strings differ only in their final segment.
     */
    public static final String BIZ_NOTIFY_LOGIN         = "com.ali.user.login.biz.NOTIFYLOGIN";
    public static final String LOGIN_NOTIFY_BIZ         = "com.ali.user.login.biz.NOTIFYBIZ";

    public static final String CURRENTSTEP              = "currentStep";
    public static final String LOGINRES                 = "loginRes";
    public static final String BIZRES                   = "bizRes";

    /**
     * 登录前准备
     */
    public static final String LOGIN_PRE                = "loginPre";
    /**
     * 登录失败
     */
    public static final String LOGIN_FAIL               = "loginFail";
    /**
     * 登录取消
     */
    public static final String LOGIN_CANCEL              = "loginCancel";
    /**
     * 登录完成
     */
    public static final String LOGIN_POST               = "loginPost";

    public NotifyActions() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
