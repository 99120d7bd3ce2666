/*
 * Holds one adjustable attribute and parses a response's result.data array into a list of them,
 * each starting at its default value.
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
    public String default_value;
    public List<String> option_value;
    public String value;

    public static List<CookbookDetailAdjustAttr> parse(ALinkResponse response) {
        List<CookbookDetailAdjustAttr> attrList = new ArrayList<>();
        try {
            JSONArray data = ALinkResponse.getJSONObject(response).getJSONObject("result").getJSONArray("data");
            for (int i = 0; i < data.size(); i++) {
                CookbookDetailAdjustAttr attr = data.getObject(i, CookbookDetailAdjustAttr.class);
                // Seeds the working value from default_value, so an attribute nobody has changed
                // still carries a usable value.
                attr.value = attr.default_value;
                attrList.add(attr);
            }
        } catch (Exception ex) {
            ALog.e("CookbookDetailAdjustAttr", "parse()", ex);
        }
        return attrList;
    }
}
