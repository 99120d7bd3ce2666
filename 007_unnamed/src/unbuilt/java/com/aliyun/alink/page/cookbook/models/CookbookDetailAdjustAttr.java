/*
 * Describes an adjustable cookbook attribute with its options, default and current value. It also
 * turns the result.data array of an ALink response into a list of these.
 */
package com.aliyun.alink.page.cookbook.models;

import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

public class CookbookDetailAdjustAttr {
    public long id;
    public String name;
    public List<String> option_value;
    public String default_value;
    public String value;

    public static List<CookbookDetailAdjustAttr> parse(ALinkResponse response) {
        List<CookbookDetailAdjustAttr> list = new ArrayList<>();
        try {
            // Any failure, including a missing key, is logged and yields the items parsed so far.
            // The result may be empty but is never null.
            JSONArray jarray = ALinkResponse.getJSONObject(response).getJSONObject("result").getJSONArray("data");
            for (int i = 0; i < jarray.size(); i++) {
                CookbookDetailAdjustAttr model = jarray.getObject(i, CookbookDetailAdjustAttr.class);
                //init
                model.value = model.default_value;
                list.add(model);
            }
        } catch (Exception e) {
            ALog.e("CookbookDetailAdjustAttr", "parse()", e);
        }
        return list;
    }
}
