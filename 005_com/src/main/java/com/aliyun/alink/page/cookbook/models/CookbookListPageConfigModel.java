/*
 * Reads page-level list config (an enable flag, a picture URL and a shop URL) from a nested config
 * JSON.
 */
package com.aliyun.alink.page.cookbook.models;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

public class CookbookListPageConfigModel {
    private static final String TAG = "CookbookListPageConfigModel";

    public boolean enable = false;
    public String picUrl = null;
    public String shopUrl = null;

    public static CookbookListPageConfigModel parse(String result) {
        CookbookListPageConfigModel config = new CookbookListPageConfigModel();

        try {
            // Walks a fixed numeric key, then value, then the cb_list_page array, then that
            // array's first element; only that first entry is read.
            JSONObject jsonRes = JSON.parseObject(result).getJSONObject("224410");
            JSONObject entry = jsonRes.getJSONObject("value")
                    .getJSONArray("cb_list_page")
                    .getJSONObject(0);
            config.enable = entry.getBoolean("enable");
            config.picUrl = entry.getString("picUrl");
            config.shopUrl = entry.getString("shopUrl");
            ALog.d(TAG, "loadPageConfig(),config is close");
        } catch (Exception ex) {
            ALog.e(TAG, "parse()", ex);
        }

        return config;
    }
}
