// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms;

/** Result of a call to the push service: a code, the data it returned and its message. */
public class TCMResult<T> {
    private int code;
    private T data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
