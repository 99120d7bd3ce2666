// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms;

/** Result of a call to the push service: a code and the data it returned. */
public class TCMResult<T> {
    private int code;
    private T data;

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
}
