/*
 * Holds sound box home data and turns three JSON strings into lookup tables keyed by integer type.
 * parseFiled runs parseTags, parseProviderTags and parseSearchTypes in turn. The first reads
 * supportedTypes and the last reads providers by index, so those lists must be set beforehand.
 * Each parser does nothing for an empty string, and any exception is logged and ends that parser,
 * keeping the entries already put.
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
    public List<Integer> supportedTypes;
    public List<Provider> providers;
    public List<Provider> shortcuts;
    public List<TypeEntries> typeEntries;
    public boolean supportIM = true;
    public String tags;
    public String providerTags;
    public String searchTypes;
    public boolean supportRingtone;
    public long recordChannelId;
    public String recordLogo;
    public long tribeId;

    /**
     * Filled only by the parse methods, which put entries but never clear. A later parse
     * overwrites matching keys and keeps the rest.
     */
    private SparseArray<List<Tag>> tagsMap = new SparseArray<List<Tag>>();
    private SparseArray<List<Tag>> providerTagsMap = new SparseArray<List<Tag>>();
    private SparseArray<List<Provider>> searchProvidersMap = new SparseArray<List<Provider>>();

    public SparseArray<List<Tag>> getTagsMap() {
        return tagsMap;
    }

    public SparseArray<List<Tag>> getProviderTagsMap() {
        return providerTagsMap;
    }

    public SparseArray<List<Provider>> getSearchProvidersMap() {
        return searchProvidersMap;
    }

    public void parseFiled() {
        parseTags();
        parseProviderTags();
        parseSearchTypes();
    }

    /**
     * searchTypes maps a type to provider indices: for example, {"2":[0,3]} gives entry 2 =
     * [providers[0], providers[3]]. Empty or missing arrays add nothing. An index outside
     * providers or a non-numeric key throws, which stops the loop.
     */
    public void parseSearchTypes() {
        if (!TextUtils.isEmpty(searchTypes)) {
            try {
                JSONObject searchTypesObject = JSONObject.parseObject(searchTypes);
                Set<String> keys = searchTypesObject.keySet();

                for (String key : keys) {
                    JSONArray indexArray = searchTypesObject.getJSONArray(key);
                    if (indexArray != null && indexArray.size() > 0) {
                        Integer[] indices = indexArray.toArray(new Integer[indexArray.size()]);
                        List<Provider> providers1 = new ArrayList<Provider>(indices.length);

                        for (Integer index : indices) {
                            providers1.add(providers.get(index));
                        }

                        searchProvidersMap.put(Integer.valueOf(key), providers1);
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
                JSONObject provideTagsObject = JSONObject.parseObject(providerTags);
                Set<String> keys = provideTagsObject.keySet();

                for (String key : keys) {
                    // Each key's value is read as a list of Tag; only non-empty lists are stored,
                    // under the key parsed as an integer.
                    List<Tag> tagList = JSONObject.parseArray(provideTagsObject.getString(key), Tag.class);
                    if (tagList != null && tagList.size() > 0) {
                        providerTagsMap.put(Integer.valueOf(key), tagList);
                    }
                }
            } catch (Exception e) {
                log("Parse ProviderTags Json get Error" + e.toString());
            }
        }
    }

    /**
     * Unlike parseProviderTags, this reads only the keys listed in supportedTypes, in that order.
     * Types whose entry parses to null or to an empty list get no entry, and a null supportedTypes
     * throws and ends the parse.
     */
    public void parseTags() {
        if (!TextUtils.isEmpty(tags)) {
            try {
                JSONObject tagsObject = JSONObject.parseObject(tags);
                for (int i = 0; i < supportedTypes.size(); i++) {
                    String key = String.valueOf(supportedTypes.get(i));
                    List<Tag> tagList = JSONObject.parseArray(tagsObject.getString(key), Tag.class);
                    if (tagList != null && tagList.size() > 0) {
                        tagsMap.put(Integer.valueOf(key), tagList);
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

    @Override
    public String toString() {
        return "TomasHomeData{" + "supportedTypes=" + supportedTypes + ", providers=" + providers + ", shortcuts="
               + shortcuts + ", typeEntries=" + typeEntries + ", tags='" + tags + '\'' + ", providerTags='"
               + providerTags + '\'' + ", searchTypes='" + searchTypes + '\'' + ", supportRingtone=" + supportRingtone
               + ", providerTagsMap=" + providerTagsMap + ", tagsMap=" + tagsMap + ", searchProvidersMap="
               + searchProvidersMap + '}';
    }
}
