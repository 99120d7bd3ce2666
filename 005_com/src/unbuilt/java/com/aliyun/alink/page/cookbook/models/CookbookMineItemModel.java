/*
 * Bean for one entry in a personal cookbook list, with validity and device fields, filled by
 * fastjson from a JSON string.
 */
package com.aliyun.alink.page.cookbook.models;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

public class CookbookMineItemModel {
    private static final String TAG = "CookbookMineItemModel";

    public int app_id;
    public int source;
    public int status;
    public int is_runnable;

    public String main_pic;
    public String name;
    public String model;
    public String creator;
    public int valid;
    public String device;
    public long time;

    /**
     * Returns null for empty or malformed input; failures are logged and never thrown.
     */
    public static CookbookMineItemModel parse(String result) {
        try {
            if (!TextUtils.isEmpty(result))
                return JSONObject.parseObject(result, CookbookMineItemModel.class);
        }catch (Exception ex) {
            ALog.e(TAG, "parse()", ex);
        }
        return null;
    }
}
