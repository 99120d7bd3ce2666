// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.login;

/** Login state of an IM account; value is the number the channel uses. */
public enum YWLoginState {
    idle(0), logining(1), success(2), fail(3), disconnect(4);

    private final int value;

    YWLoginState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static YWLoginState valueOf(int value) {
        for (YWLoginState s : values()) {
            if (s.value == value) return s;
        }
        return idle;
    }
}
