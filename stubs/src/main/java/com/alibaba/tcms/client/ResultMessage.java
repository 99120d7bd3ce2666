// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.client;

/** Answer of the push service: a code and a text result. */
public class ResultMessage {
    private final int code;
    private final String result;

    public ResultMessage(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
