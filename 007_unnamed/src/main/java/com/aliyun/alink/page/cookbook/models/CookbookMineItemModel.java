/*
 * Models one entry of the user's own cookbook list. fastjson fills it from JSON through parse,
 * which yields null when the input is empty or cannot be parsed.
 */
package com.aliyun.alink.page.cookbook.models;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

/**
 * 我的厨谱 list
 */
public class CookbookMineItemModel {
    private static final String TAG = "CookbookMineItemModel";
    public int app_id;
    public String name;
    public String main_pic;
    public String device;
    public String model;
    public int status;
    public int source;
    public long time;
    public int is_runnable;
    public int valid;
    public String creator;

    /**
     * Catches every exception from fastjson and logs it, so a malformed string gives null rather
     * than a throw.
     */
    public static CookbookMineItemModel parse(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return JSONObject.parseObject(json, CookbookMineItemModel.class);
            }
        } catch (Exception e) {
            ALog.e(TAG, "parse()", e);
        }
        return null;
    }

}
