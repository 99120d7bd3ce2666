// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.aop.custom;

/** Global settings of the IM SDK that the app may replace. */
public class YWSDKGlobalConfig {
    private final Object pointcut;
    protected boolean blackListEnabled = true;
    protected boolean autoLoginEnabled = true;

    public YWSDKGlobalConfig(Object pointcut) {
        this.pointcut = pointcut;
    }

    public boolean enableBlackList() {
        return blackListEnabled;
    }

    public boolean enableAutoLogin() {
        return autoLoginEnabled;
    }

    public Object getPointcut() {
        return pointcut;
    }
}
