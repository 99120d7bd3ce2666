// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.aop.custom;

/** Global settings of the IM SDK that the app may replace. */
public class YWSDKGlobalConfig {
    private final Object pointcut;
    protected boolean blackListEnabled = true;
    protected boolean autoLoginEnabled = true;
    protected boolean inputStatusEnabled = true;

    public YWSDKGlobalConfig(Object pointcut) {
        this.pointcut = pointcut;
    }

    public boolean enableBlackList() {
        return blackListEnabled;
    }

    /** Whether a one-to-one chat tells the other side that this user is typing. */
    public boolean enableInputStatus() {
        return inputStatusEnabled;
    }

    public boolean enableAutoLogin() {
        return autoLoginEnabled;
    }

    public Object getPointcut() {
        return pointcut;
    }
}
