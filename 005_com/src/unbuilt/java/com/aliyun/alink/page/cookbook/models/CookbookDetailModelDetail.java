/*
 * Bean for the structured recipe detail, covering ingredients, duration, step list, tips and
 * notes. fastjson fills it from the JSON string kept in CookbookDetailModel's detail field.
 */
package com.aliyun.alink.page.cookbook.models;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.util.List;

public class CookbookDetailModelDetail {
    private static final String TAG = "CookbookDetailModelDetail";

    public String ingredients;
    public String duration;
    public List<descStepListModel> descStepList;
    public String tips;//温馨提示
    public String notes;//备注

    public class descStepListModel {
        public String desc;
        public String image;
        public String step;
    }

    /**
     * Returns null for empty or unparsable input, with parse errors logged rather than thrown.
     */
    public static CookbookDetailModelDetail parse(String result) {
        try {
            if (!TextUtils.isEmpty(result))
                return JSONObject.parseObject(result, CookbookDetailModelDetail.class);
        } catch (Exception ex) {
            ALog.e(TAG, "parse()", ex);
        }
        return null;
    }

}
