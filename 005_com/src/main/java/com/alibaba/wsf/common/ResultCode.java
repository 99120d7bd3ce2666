/*
 * Enumerates the numeric result codes, 0 through 10, and maps a number back to its constant.
 */
package com.alibaba.wsf.common;

/**
 * 返回码
 */
public enum ResultCode {
    right(0), // 成功

    loginSuccess(1), // 登录成功

    loginError(2), // 登录失败

    urlError(3), // 连接错误

    netError(4), // 网络错误

    classNameError(5), // 类名错误

    serverError(6), // 服务端错误

    messageTypeError(7), // 消息类型错误

    sessionInvalid(8), // 会话过期

    serverBusy(9), // 服务器忙

    groupError(10); // 群组错误

    private int code;

    private ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans values() in order and returns the first constant with that code. For example, 6 gives
     * serverError, and 11 or -1 gives null.
     */
    public static ResultCode getResultCode(int code) {
        for (ResultCode resultCode : ResultCode.values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return null;
    }

}
