// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms;

/** Result of a call to the push service: a code, the data it returned and its message. */
public class TCMResult<T> {
    private int code;
    private T data;
    private String msg;

    public TCMResult() {
    }

    public TCMResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }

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

    /** The JSON text that the push service answers with: code, data and msg. */
    @Override
    public String toString() {
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            obj.put("code", code);
            obj.putOpt("data", data);
            obj.putOpt("msg", msg);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return obj.toString();
    }
}
