/*
 * Bean that fastjson fills from a detail JSON string, covering the main fields, device info,
 * control flags, and the nested operating_info and shopping_guide objects. Its detail field holds
 * a second JSON string, which getDetailModel parses on demand.
 */
package com.aliyun.alink.page.cookbook.models;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

public class CookbookDetailModel {
    private static final String TAG = "CookbookDetailModel";
    
    public int app_id;
    public int source;
    public int is_runnable;
    public String name;
    public String summary;
    public String detail;
    public String creator;
    public String main_pic;
    public int favorite_count;

    public int app_category;
    public int support_customize;
    public int valid;
    public int status;
    public int run_count;
    public String avatar;

    //sns property
    public int view_count;

    //models
    public String model = null;
    public String device_name = null;
    public String device_pic = null;
    public String device_buy_url = null;

    //control ui
    public boolean support_pause;
    public int support_schedule;
    public int support_subentity;

    public class ShoppingInfo {
        public String bannerUrl = null;
        public String productUrl = null;
    }

    public int video_app;
    public int is_favorite;
    public String video_url;
    public ShoppingInfo operating_info;

    public class ShoppingGuideModel {
        public String item_url;
        public String listed_price;
        public String picturl_url;
        public String title;
    }

    public ShoppingGuideModel shopping_guide;

    /**
     * Returns null for empty input and for malformed JSON, after logging, so callers must
     * null-check the result.
     */
    public static CookbookDetailModel parse(String result) {
        try {
            if (!TextUtils.isEmpty(result))
                return JSONObject.parseObject(result, CookbookDetailModel.class);
        } catch (Exception ex) {
            ALog.e(TAG, "parse()", ex);
        }
        return null;
    }

    /**
     * Parses detail again on every call and returns no cached copy; the result is null when detail
     * is empty or invalid.
     */
    public CookbookDetailModelDetail getDetailModel() {
        return CookbookDetailModelDetail.parse(detail);
    }

}
