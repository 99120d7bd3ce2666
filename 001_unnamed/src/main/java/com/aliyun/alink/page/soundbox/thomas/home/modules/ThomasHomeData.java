/*
 * Holds the soundbox home configuration: supported content types, providers, shortcuts, and three
 * JSON strings that parseFiled turns into lookup tables keyed by integer type. The public fields
 * must be set before parsing, because parseSearchTypes resolves indexes into providers and
 * parseTags looks up only the keys listed in supportedTypes. Each parse step catches and logs its
 * own exceptions, so one bad string does not stop the others. A failing step may still leave its
 * table partly filled.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ThomasHomeData {
    private static final String TAG = "ThomasHomeData";

    public List<Integer> supportedTypes;          // 支持的内容
    public List<Provider> providers;              // 内容源
    public List<Provider> shortcuts;              // 快捷键
    /**
     * typeEntries, like the two lists above, is carried as given and is not touched by any parse
     * step here.
     */
    public List<TypeEntries> typeEntries;

    /**
     * These three JSON strings are the raw inputs of parseTags, parseProviderTags and
     * parseSearchTypes.
     */
    public String tags;
    public String providerTags;
    public String searchTypes;

    public String recordLogo;
    public long recordChannelId;
    public long tribeId;
    public boolean supportRingtone;
    public boolean supportIM = true;

    /**
     * The three tables are filled only by the parse methods. The getters hand out these same
     * arrays, not copies.
     */
    private SparseArray<List<Tag>> tagsMap = new SparseArray<>();
    private SparseArray<List<Tag>> providerTagsMap = new SparseArray<>();
    private SparseArray<List<Provider>> searchProvidersMap = new SparseArray<>();

    public SparseArray<List<Tag>> getTagsMap() {
        return tagsMap;
    }

    public SparseArray<List<Tag>> getProviderTagsMap() {
        return providerTagsMap;
    }

    public SparseArray<List<Provider>> getSearchProvidersMap() {
        return searchProvidersMap;
    }

    /**
     * This runs tags, then provider tags, then search types. Calling it again re-puts each key,
     * overwriting the earlier list for it.
     */
    public void parseFiled() {
        parseTags();
        parseProviderTags();
        parseSearchTypes();
    }

    public void parseSearchTypes() {
        if (!TextUtils.isEmpty(searchTypes)) {
            try {
                //json解析searchTypes得到每个类型下面可以查询的provider的index的集合
                JSONObject searchTypesObject = JSONObject.parseObject(searchTypes);
                // For example, {"2":[0,3]} maps type 2 to the providers at positions 0 and 3 of
                // providers; an empty or absent array adds no entry.
                Set<String> searchTypes = searchTypesObject.keySet();
                for (String key : searchTypes) {
                    JSONArray indexs = searchTypesObject.getJSONArray(key);
                    if (indexs != null && indexs.size() > 0) {
                        Integer[] indexItems = indexs.toArray(new Integer[indexs.size()]);
                        List<Provider> providers = new ArrayList<Provider>(indexItems.length);
                        for (int i : indexItems) {
                            // An index outside providers, or providers being null, throws here.
                            // That exception is caught below, and the types stored before it stay
                            // in the table.
                            providers.add(this.providers.get(i));
                        }
                        // A key that is not an integer throws NumberFormatException, which is
                        // handled by the same catch.
                        searchProvidersMap.put(Integer.valueOf(key), providers);
                    }
                }
            } catch (Exception e) {
                log("Parse SearchTypes Json get Error" + e.toString());
            }
        }
    }

    public void parseProviderTags() {
        if (!TextUtils.isEmpty(providerTags)) {
            try {
                JSONObject object = JSONObject.parseObject(providerTags);
                Set<String> providerTags = object.keySet();
                // Unlike parseTags, every key in the JSON is taken, not only the supported types;
                // a key whose list parses to null or empty gets no entry.
                for (String key : providerTags) {
                    List<Tag> tag = JSONObject.parseArray(object.getString(key), Tag.class);
                    if (tag != null && tag.size() > 0) {
                        providerTagsMap.put(Integer.valueOf(key), tag);
                    }
                }
            } catch (Exception e) {
                log("Parse ProviderTags Json get Error" + e.toString());
            }
        }
    }

    public void parseTags() {
        if (!TextUtils.isEmpty(tags)) {
            try {
                JSONObject object = JSONObject.parseObject(tags);
                // Only the supported types are read. With supportedTypes [1,2] and tags
                // {"1":[…],"3":[…]}, only type 1 is stored. A null supportedTypes throws inside
                // the try and is logged.
                for (int i = 0; i < supportedTypes.size(); i++) {
                    String key = String.valueOf(supportedTypes.get(i));
                    List<Tag> tag = JSONObject.parseArray(object.getString(key), Tag.class);
                    if (tag != null && tag.size() > 0) {
                        tagsMap.put(Integer.valueOf(key), tag);
                    }
                }
            } catch (Exception e) {
                log("Parse ProviderTags Json Get Error" + e.toString());
            }
        }
    }

    private void log(String msg) {
        ALog.i(TAG, msg);
    }

    @Override public String toString() {
        return "TomasHomeData{" +
                "supportedTypes=" + supportedTypes +
                ", providers=" + providers +
                ", shortcuts=" + shortcuts +
                ", typeEntries=" + typeEntries +
                ", tags='" + tags + '\'' +
                ", providerTags='" + providerTags + '\'' +
                ", searchTypes='" + searchTypes + '\'' +
                ", supportRingtone=" + supportRingtone +
                ", providerTagsMap=" + providerTagsMap +
                ", tagsMap=" + tagsMap +
                ", searchProvidersMap=" + searchProvidersMap +
                '}';
    }

}
