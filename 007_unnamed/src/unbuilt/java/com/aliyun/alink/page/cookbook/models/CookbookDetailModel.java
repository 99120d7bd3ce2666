/*
 * Holds one cookbook's full record as fastjson fills it from JSON: device info, author, counters,
 * flags, shopping fields and a detail field that is itself a JSON string. parse gives null on
 * empty or bad input. getDetailModel parses the nested detail string on each call and returns null
 * when it is empty or malformed.
 */
package com.aliyun.alink.page.cookbook.models;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

public class CookbookDetailModel {
    private static final String TAG = "CookbookDetailModel";
    public String model = null;
    public String device_name = null;
    public String device_pic = null;
    public String device_buy_url = null;
    public int app_id;
    public int app_category;
    public String creator;
    public String avatar;
    public String name;
    public String summary;
    public String main_pic;
    public String video_url;
    public int favorite_count;
    public int run_count;
    public int view_count;
    public String detail;
    public int is_favorite;
    public int status;
    public int source;
    public int is_runnable;
    public int valid;
    public int video_app;
    public boolean support_pause;
    public int support_subentity;
    public ShoppingInfo operating_info;
    public ShoppingGuideModel shopping_guide;
    public int support_customize;
    public int support_schedule;


    /**
     * Exceptions from fastjson are logged, not thrown.
     */
    public static CookbookDetailModel parse(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return JSONObject.parseObject(json, CookbookDetailModel.class);
            }
        } catch (Exception e) {
            ALog.e(TAG, "parse()", e);
        }
        return null;
    }

    /**
     * Nothing is cached, so each call parses the string again and returns a new object.
     */
    public CookbookDetailModelDetail getDetailModel() {
        return CookbookDetailModelDetail.parse(detail);
    }

    public class ShoppingInfo {
        public String bannerUrl = null;
        public String productUrl = null;
    }

    public class ShoppingGuideModel {
        public String picturl_url;
        public String title;
        public String listed_price;
        public String item_url;
    }
}
