/*
 * Parses filter options into static tables: subcategory id to name, subcategory id to tag list,
 * and order id to description. It also parses the default choices. Because all of this state is
 * static, each construction adds to or overwrites the same tables, and every instance, as well as
 * the static getFilterParams, sees whatever was parsed most recently. The getters turn the tables
 * into display names. getFilterParams turns names the user picked back into request parameters,
 * falling back to the defaults.
 */
package com.aliyun.alink.page.cookbook.models;

import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CookbookFilterModel {
    private static final String TAG = "CookbookFilterModel";

    /**
     * These defaults apply only until a constructor reads a default_criteria object; after that,
     * the parsed values replace them for the whole process.
     */
    private static int default_app_subcategory = 1;
    private static String default_app_tag = "全部";
    private static int default_order_by = 1;

    //id-string
    private static SparseArray<String> app_subcategory = new SparseArray<String>();
    //appSubCategory-stringlist
    private static Map<Integer, List<String>> app_tag = new HashMap<Integer, List<String>>();
    //id>string
    private static Map<Integer, String> order_by = new HashMap<Integer, String>();

    /**
     * Entries from earlier constructions are never cleared, so ids absent from new data stay
     * listed, and a repeated id takes the new name or list.
     */
    public CookbookFilterModel(JSONObject data) {
        try {
            JSONObject defCriteria = data.getJSONObject("default_criteria");
            if (defCriteria != null) {
                // getIntValue yields 0 when a key is missing, so absent criteria become id 0
                // rather than keeping the previous default.
                default_app_subcategory = defCriteria.getIntValue("app_subcategory");
                default_app_tag = defCriteria.getString("app_tag");
                default_order_by = defCriteria.getIntValue("order_by");
            }
            JSONArray subCategoryJson = data.getJSONArray("app_subcategory");
            if (subCategoryJson != null) {
                for (int i = 0; i < subCategoryJson.size(); i++) {
                    // SparseArray keeps its keys sorted; append falls back to an ordinary insert
                    // when an id is out of order, and a repeated id replaces the name.
                    app_subcategory.append(subCategoryJson.getJSONObject(i).getInteger("id"), subCategoryJson.getJSONObject(i).getString("name"));
                }
            }

            JSONArray tagJson = data.getJSONArray("app_tag");
            if (tagJson != null) {
                for (int i = 0; i < tagJson.size(); i++) {
                    JSONObject tagItemJson = tagJson.getJSONObject(i);
                    // The tag array is copied into a List<String> keyed by its subcategory id; a
                    // later item with the same id replaces the earlier list.
                    List<String> tagList = JSONArray.parseArray(tagItemJson.getJSONArray("app_tag").toJSONString(), String.class);
                    app_tag.put(tagItemJson.getInteger("app_subcategory"), tagList);
                }
            }

            JSONArray orderJson = data.getJSONArray("order_by");
            if (orderJson != null) {
                for (int i = 0; i < orderJson.size(); i++) {
                    order_by.put(orderJson.getJSONObject(i).getInteger("id"), orderJson.getJSONObject(i).getString("description"));
                }
            }

        } catch (Exception ex) {
            ALog.d(TAG, "parse data error");
        }
    }

    public String getDefTagName() {
        return default_app_tag;
    }

    public String getDefSubCateName() {
        // Null if the default id is not among the parsed subcategories.
        return app_subcategory.get(default_app_subcategory);
    }

    public String getDefOrderName() {
        return order_by.get(default_order_by);
    }

    public List<String> getSubCateList() {
        List<String> names = new ArrayList<String>();
        // Names come out in ascending id order, because SparseArray iterates over its sorted keys.
        for (int i = 0; i < app_subcategory.size(); i++) {
            names.add(app_subcategory.get(app_subcategory.keyAt(i)));
        }
        return names;
    }

    /**
     * Matches the display name exactly and returns that subcategory's tags; returns null for an
     * empty name, an unknown name, or a subcategory with no tag entry.
     */
    public List<String> getTagList(String subCateName) {
        if (!TextUtils.isEmpty(subCateName)) {
            for (int i = 0; i < app_subcategory.size(); i++) {
                if (subCateName.equals(app_subcategory.valueAt(i))) {
                    return app_tag.get(app_subcategory.keyAt(i));
                }
            }
        }

        return null;
    }

    public List<String> getOrderList() {
        // The order follows HashMap iteration, which is not tied to id order.
        return new ArrayList<String>(order_by.values());
    }

    /**
     * Example: with subcategories {1:"A", 2:"B"}, a call of ("B", "", null) yields app_subcategory
     * 2, order_by at its default, and app_tag at its default, since an empty tag keeps the
     * default. Names that match nothing also leave the defaults in place.
     */
    public static Map<String, Object> getFilterParams(String subCateName, String tagName, String orderName) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_subcategory", default_app_subcategory);
        params.put("order_by", default_order_by);
        params.put("app_tag", default_app_tag);
        if (!TextUtils.isEmpty(subCateName)) {
            for (int i = 0; i < app_subcategory.size(); i++) {
                if (subCateName.equals(app_subcategory.valueAt(i))) {
                    params.put("app_subcategory", app_subcategory.keyAt(i));
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(orderName)) {
            for (int id : order_by.keySet()) {
                if (order_by.get(id).equals(orderName)) {
                    params.put("order_by", id);
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(tagName)) {
            params.put("app_tag", tagName);
        }

        return params;
    }

}
