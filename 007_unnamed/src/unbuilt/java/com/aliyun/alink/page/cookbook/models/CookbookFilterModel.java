/*
 * Keeps cookbook filter options loaded from a JSON config: subcategories by id, tag lists per
 * subcategory id, sort orders by id, and a default for each. Every table and default is static, so
 * constructing an instance overwrites the defaults and adds to the shared tables. Every instance
 * and getFilterParams read those same tables. Getters map between display names and ids, and
 * getFilterParams turns selected names back into request parameters, keeping defaults for anything
 * unmatched.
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

    //default
    private static int default_app_subcategory = 1;
    private static String default_app_tag = "全部";
    private static int default_order_by = 1;

    /**
     * SparseArray keeps its keys sorted, so subcategory order follows id rather than JSON order.
     */
    private static SparseArray<String> app_subcategory = new SparseArray<>();
    private static Map<Integer, List<String>> app_tag = new HashMap<>();
    /**
     * HashMap gives no defined order, so getOrderList returns descriptions in an arbitrary order.
     */
    private static Map<Integer, String> order_by = new HashMap<>();

    public CookbookFilterModel(JSONObject jsonObject) {
        try {
            JSONObject default_criteria = jsonObject.getJSONObject("default_criteria");
            // When default_criteria is present, keys missing from it become 0 or null through
            // getIntValue and getString.
            if (default_criteria != null) {
                default_app_subcategory = default_criteria.getIntValue("app_subcategory");
                default_app_tag = default_criteria.getString("app_tag");
                default_order_by = default_criteria.getIntValue("order_by");
            }
            JSONArray app_subcategory_json = jsonObject.getJSONArray("app_subcategory");
            if (app_subcategory_json != null) {
                for (int i = 0; i < app_subcategory_json.size(); i++) {
                    // append with a repeated id replaces the earlier name.
                    app_subcategory.append(app_subcategory_json.getJSONObject(i).getInteger("id"),
                            app_subcategory_json.getJSONObject(i).getString("name"));
                }
            }
            JSONArray app_tag_json = jsonObject.getJSONArray("app_tag");
            if (app_tag_json != null) {
                for (int i = 0; i < app_tag_json.size(); i++) {
                    JSONObject obj = app_tag_json.getJSONObject(i);
                    // Each element's inner app_tag array becomes a string list keyed by its
                    // app_subcategory id. A repeated id replaces the earlier list.
                    List<String> list = JSONArray.parseArray(obj.getJSONArray("app_tag").toJSONString(), String.class);
                    app_tag.put(obj.getInteger("app_subcategory"), list);
                }
            }
            JSONArray order_by_json = jsonObject.getJSONArray("order_by");
            if (order_by_json != null) {
                for (int i = 0; i < order_by_json.size(); i++) {
                    order_by.put(order_by_json.getJSONObject(i).getInteger("id"), order_by_json.getJSONObject(i).getString("description"));
                }
            }
        } catch (Exception e) {
            // A failure leaves the tables partly filled with the entries read before it.
            ALog.d(TAG, "parse data error");
        }
    }


    public String getDefTagName() {
        return default_app_tag;
    }

    public String getDefSubCateName() {
        // Looks up the name for the default id. Returns null when no subcategory with that id was
        // loaded.
        return app_subcategory.get(default_app_subcategory);
    }

    public String getDefOrderName() {
        return order_by.get(default_order_by);
    }

    /**
     * Names come out in ascending id order. For example, ids 3 and 1 give the name for id 1 first.
     */
    public List<String> getSubCateList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < app_subcategory.size(); i++) {
            list.add(app_subcategory.get(app_subcategory.keyAt(i)));
        }
        return list;
    }

    /**
     * Resolves the name to its position, then to the id at that position, then to that id's tag
     * list. Returns null for an empty or unknown name, or for an id without tags.
     */
    public List<String> getTagList(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        int index = indexOfSubCateName(type);
        if (index < 0) {
            return null;
        }
        return app_tag.get(app_subcategory.keyAt(index));
    }

    /**
     * Linear search by exact name. With duplicate names, the first one in id order wins.
     */
    private static int indexOfSubCateName(String name) {
        for (int i = 0; i < app_subcategory.size(); i++) {
            if (name.equals(app_subcategory.valueAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public List<String> getOrderList() {
        return new ArrayList<>(order_by.values());
    }

    /**
     * Starts from the defaults and overrides each one only when its argument is non-empty. Type
     * and order must also match a loaded name. Example: with order_by {1:"A", 2:"B"}, order "B"
     * sets order_by to 2, while an unknown order keeps the default. The tag is passed through
     * unchecked.
     */
    public static Map<String, Object> getFilterParams(String type, String tag, String order) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_subcategory", default_app_subcategory);
        params.put("order_by", default_order_by);
        params.put("app_tag", default_app_tag);
        if (!TextUtils.isEmpty(type)) {
            int index = indexOfSubCateName(type);
            if (index >= 0) {
                params.put("app_subcategory", app_subcategory.keyAt(index));
            }
        }
        if (!TextUtils.isEmpty(order)) {
            for (Integer key : order_by.keySet()) {
                // If two ids share a description, which one wins depends on HashMap iteration
                // order.
                if (order_by.get(key).equals(order)) {
                    params.put("order_by", key);
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(tag)) {
            params.put("app_tag", tag);
        }
        return params;
    }
}
