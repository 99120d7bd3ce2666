/*
 * Holds raw response data and parses its string form as JSON into a Result with msg, data and code
 * strings.
 */
package com.aliyun.alink.sdk.net.anet;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.io.Serializable;

public class AResponse implements Serializable {
    private final static String TAG = "AResponse";

    public Object data;
    private Result result = null;

    public AResponse() {
    }

    public static class Result implements Serializable {
        public String msg = null;
        public String data = null;
        public String code = null;
    }

    /**
     * Returns null when data is null; otherwise it parses again on every call rather than reusing
     * the stored result.
     */
    public Result getParseResult() {
        return (null != data) ? parse() : null;
    }

    /**
     * A parse failure is logged and returns null, and the stored result is also reset to null.
     */
    private Result parse() {
        result = null;
        try {
            result = JSONObject.parseObject(data.toString(), Result.class);
        } catch (Exception e) {
            ALog.e(TAG, "parse()", e);
            result = null;
        }

        return result;
    }

}
