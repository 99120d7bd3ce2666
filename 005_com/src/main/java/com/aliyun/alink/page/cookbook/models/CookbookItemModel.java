/*
 * Bean for one entry in a cookbook list, filled by fastjson from a JSON string.
 */
package com.aliyun.alink.page.cookbook.models;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

public class CookbookItemModel {
    private static final String TAG = "CookbookItemModel";

    public int app_id;
    public int source;
    public int status;
    public int is_runnable;

    public String main_pic;
    public String name;
    public String model;
    public String creator;
    public int run_count;
    public int view_count;
    public long time;
    public int favorite_count;

    /**
     * Returns null for empty or malformed input, with malformed input logged, so callers must
     * handle a missing item.
     */
    public static CookbookItemModel parse(String result) {
        try {
            if (!TextUtils.isEmpty(result))
                return JSONObject.parseObject(result, CookbookItemModel.class);
        }catch (Exception ex) {
            ALog.e(TAG, "parse()", ex);
        }
        return null;
    }
}
