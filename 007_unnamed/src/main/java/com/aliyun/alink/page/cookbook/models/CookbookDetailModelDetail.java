/*
 * Holds a cookbook entry's detail text: duration, ingredients, tips, notes and an ordered list of
 * steps. Each step has a step, image and description string, and fastjson fills all of them from a
 * JSON string.
 */
package com.aliyun.alink.page.cookbook.models;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.util.List;

public class CookbookDetailModelDetail {
    private static final String TAG = "CookbookDetailModelDetail";
    public String duration;
    public String ingredients;
    public String tips;
    public List<descStepListModel> descStepList;
    public String notes;

    /**
     * Returns null for a null or empty string, and also when fastjson throws after the error is
     * logged, so callers must check for null.
     */
    public static CookbookDetailModelDetail parse(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return JSONObject.parseObject(json, CookbookDetailModelDetail.class);
            }
        } catch (Exception e) {
            ALog.e(TAG, "parse()", e);
        }
        return null;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * CookbookDetailModelDetail.
     */
    public class descStepListModel {
        public String step;
        public String image;
        public String desc;
    }
}
