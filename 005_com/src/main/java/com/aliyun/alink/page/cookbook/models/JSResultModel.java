/*
 * Turns a script result into a JSResultModel holding a code, an error and a nested ret with
 * status, msg, cmd and url. A JSONObject or JSON string is mapped by fastjson, while a Rhino
 * NativeObject is copied key by key. Any other input type, including null, yields an empty model,
 * and on failure the error is logged and the partly filled model is returned.
 */
package com.aliyun.alink.page.cookbook.models;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import org.mozilla.javascript.NativeObject;

public class JSResultModel {
    /**
     * Created up front so the NativeObject branch can write into ret directly without a null
     * check.
     */
    public Ret ret = new Ret();
    public String code;
    public String error;

    public class Ret {
        public String status; //String
        public String msg;
        public String cmd;
        public String url;
    }

    public static JSResultModel parse(Object result) {
        JSResultModel jsResultModel = new JSResultModel();
        try {
            // Serialised back to text so it falls through to the string branch below.
            if (result instanceof JSONObject) { // what ScriptRunner answers
                result = ((JSONObject) result).toJSONString();
            }
            if (result instanceof String) {
                // Replaces the default model entirely with the freshly mapped one.
                jsResultModel = JSONObject.parseObject((String) result, JSResultModel.class);
            } else if (result instanceof NativeObject) {
                if (((NativeObject) result).containsKey("code")) {
                    // Values are cast to String, so a number or other type here throws
                    // ClassCastException, which is caught below with earlier fields kept.
                    jsResultModel.code = (String) ((NativeObject) result).get("code");
                }

                if (((NativeObject) result).containsKey("error")) {
                    jsResultModel.error = (String) ((NativeObject) result).get("error");
                }

                if (((NativeObject) result).containsKey("ret")) {
                    NativeObject ret = (NativeObject) ((NativeObject) result).get("ret");
                    if (ret.containsKey("status")) {
                        jsResultModel.ret.status = (String) ret.get("status");
                    }
                    if (ret.containsKey("msg")) {
                        jsResultModel.ret.msg = (String) ret.get("msg");
                    }
                    if (ret.containsKey("cmd")) {
                        jsResultModel.ret.cmd = (String) ret.get("cmd");
                    }
                    if (ret.containsKey("url")) {
                        jsResultModel.ret.url = (String) ret.get("url");
                    }
                }




            }

            return jsResultModel;
        } catch (Exception e) {
            ALog.e("JSResultModel", "parse()", e);
        }
        // Reached only after an exception.
        return jsResultModel;
    }

}
