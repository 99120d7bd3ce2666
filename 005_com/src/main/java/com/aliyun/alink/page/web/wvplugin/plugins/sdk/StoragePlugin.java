/*
 * Gives web pages a key-value store backed by LocalStorage, registered under its own name and, for
 * the storage action only, under the two older bridge names. executeStorage parses a JSON string
 * of the form {method, params}, turning parse errors into null. doStorage then runs setItem,
 * getItem or removeItem, reading itemKey and itemValue from the params object.
 */
package com.aliyun.alink.page.web.wvplugin.plugins.sdk;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.PluginBase;
import unnamed.PluginManager;
import unnamed.LocalStorage;

public class StoragePlugin extends PluginBase {

    public static final String OBJECT_NAME = "AlinkSdkStorage";
    public static final String OBJECT_NAME_OLD = "AlinkHybrid";
    public static final String OBJECT_NAME_OLD_2 = "AlinkRequest";

    private static final String PARAM_ERROR = "{\"msg\": \"param error.\",\"code\": \"102\"}";

    @Override
    public void register(PluginManager registry) {
        registry.registerPlugin(OBJECT_NAME, this);
        registry.registerPlugin(OBJECT_NAME_OLD, "storage", this);
        registry.registerPlugin(OBJECT_NAME_OLD_2, "storage", this);
    }

    /**
     * Returns true in every case; malformed JSON is caught and treated like missing fields, so the
     * page gets the param error instead of an exception.
     */
    public boolean executeStorage(String params, WVCallBackContext callback) {
        JSONObject json = null;
        try {
            json = JSON.parseObject(params);
        } catch (RuntimeException e) {
            json = null;
        }
        doStorage(json, callback);
        return true;
    }

    private void doStorage(JSONObject params, WVCallBackContext callback) {
        String method = params == null ? null : params.getString("method");
        JSONObject itemParams = params == null ? null : params.getJSONObject("params");

        // Both a method string and a params object are required; without them the reply goes
        // through error.
        if (method == null || itemParams == null) {
            String err = PARAM_ERROR.replace("#id#", "-1");
            callback.error(err);
        } else {
            LocalStorage localStorage = LocalStorage.instance();
            if ("setItem".equals(method)) {
                // Replies with an empty success when LocalStorage reports the write worked, and
                // with error otherwise.
                if (localStorage.setStorage(itemParams.getString("itemKey"), itemParams.getString("itemValue"))) {
                    callback.success();
                } else {
                    callback.error();
                }
            } else if ("getItem".equals(method)) {
                String itemValue = localStorage.getStorage(itemParams.getString("itemKey"));
                // A null value counts as missing and yields error. Otherwise the reply is {key:
                // value}; for example, itemKey "a" stored as "x" gives {"a":"x"}.
                if (itemValue == null) {
                    callback.error();
                } else {
                    Map<String, String> ret = new HashMap<String, String>();
                    ret.put(itemParams.getString("itemKey"), itemValue);
                    callback.success(JSON.toJSONString(ret));
                }
            } else if ("removeItem".equals(method)) {
                if (localStorage.removeStorage(itemParams.getString("itemKey"))) {
                    callback.success();
                } else {
                    callback.error();
                }
            } else {
                // Any other method name gets PARAM_ERROR through error.
                callback.error(PARAM_ERROR);
            }
        }
    }
}
