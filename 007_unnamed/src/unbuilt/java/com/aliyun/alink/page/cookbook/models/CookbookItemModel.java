/*
 * Models one item of a cookbook list with its id, name, author, picture, time, counters and status
 * flags, filled from JSON by fastjson.
 */
package com.aliyun.alink.page.cookbook.models;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

public class CookbookItemModel {
    private static final String TAG = "CookbookItemModel";
    public int app_id;
    public String model;
    public String name;
    public String creator;
    public String main_pic;
    public long time;
    public int run_count;
    public int favorite_count;
    public int view_count;
    public int status;
    public int source;
    public int is_runnable;

    /**
     * Returns null for an empty string or when parsing throws, and the exception is only logged.
     */
    public static CookbookItemModel parse(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return JSONObject.parseObject(json, CookbookItemModel.class);
            }
        } catch (Exception e) {
            ALog.e(TAG, "parse()", e);
        }
        return null;
    }
}
