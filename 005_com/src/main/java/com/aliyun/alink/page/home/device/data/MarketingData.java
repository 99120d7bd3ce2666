/*
 * Parses a JSON string into bestseller, banner list and goods list parts with fastjson, which maps
 * the JSON keys onto the public fields.
 */
package com.aliyun.alink.page.home.device.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.home.device.viewdata.BestsellerViewData;
import com.aliyun.alink.utils.ALog;

import java.util.List;

public class MarketingData {

    private static final String TAG = "MarketingData";
    public BestsellerViewData bestseller = null;
    public List<BannerData> banner = null;
    public List<GoodsData> goods = null;

    /**
     * Returns null for null or empty input, and also when parsing throws; the failure is logged,
     * not rethrown.
     */
    public static MarketingData parse(String data) {
        MarketingData marketingData = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                marketingData = JSONObject.parseObject(data, MarketingData.class);
            }
        } catch (Exception e) {
            ALog.e(TAG, "parse()", e);
        }

        return marketingData;
    }

}
