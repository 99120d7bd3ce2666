// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.aop;

/** Points where the app can plug its own objects into the SDK. */
public enum PointCutEnum {
    YWSDK_GLOBAL_CONFIG_POINTCUT,
    /** The chat page's UI. */
    CHATTING_FRAGMENT_UI_POINTCUT
}
