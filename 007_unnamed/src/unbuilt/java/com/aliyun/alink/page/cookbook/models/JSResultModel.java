/*
 * Holds a script call's result: code, error and a nested ret with status, message, command and
 * url. parse accepts either a JSON string, bound by fastjson, or a Rhino NativeObject, read key by
 * key. On any failure it logs and returns the model as filled so far.
 */
package com.aliyun.alink.page.cookbook.models;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import org.mozilla.javascript.NativeObject;

/**
 * Json Parse Result Model
 */
public class JSResultModel {
    public class Ret {
        public String status;
        public String msg;
        public String cmd;
        public String url;
    }
    public String code;
    public String error;
    public Ret ret;


    /**
     * ret is created up front so the NativeObject path can assign its fields without a null check.
     */
    public JSResultModel() {
        ret = new Ret();
    }
    public static JSResultModel parse(Object obj) {
        JSResultModel model = new JSResultModel();
        try {
            // Other input types, including null, fall through and return the empty model.
            if (obj instanceof String) {
                return JSONObject.parseObject((String) obj, JSResultModel.class);
            } else if (obj instanceof NativeObject) {
                if (((NativeObject) obj).containsKey("code")) {
                    // Each value is cast to String. A non-string value, such as a number from the
                    // script, throws ClassCastException and stops reading the remaining keys.
                    model.code = (String) ((NativeObject) obj).get("code");
                }
                if (((NativeObject) obj).containsKey("error")) {
                    model.error = (String) ((NativeObject) obj).get("error");
                }
                if (((NativeObject) obj).containsKey("ret")) {
                    NativeObject ret = (NativeObject) ((NativeObject) obj).get("ret");
                    if (ret.containsKey("status")) {
                        model.ret.status = (String) ret.get("status");
                    }
                    if (ret.containsKey("msg")) {
                        model.ret.msg = (String) ret.get("msg");
                    }
                    if (ret.containsKey("cmd")) {
                        model.ret.cmd = (String) ret.get("cmd");
                    }
                    if (ret.containsKey("url")) {
                        model.ret.url = (String) ret.get("url");
                    }
                }
            }
        } catch (Exception e) {
            ALog.e("JSResultModel", "parse()", e);
        }
        return model;
    }
}
