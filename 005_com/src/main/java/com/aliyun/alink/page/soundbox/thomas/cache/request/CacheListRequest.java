/*
 * Builds a setDeviceStatus request that asks the device given by uuid for a page of its cached
 * files. The setters only store fields, so call them before buildParams, which copies their
 * current values into one map. In that map uuid sits at the top level, the paging values sit under
 * GetCacheFileList.value, and attrSet names GetCacheFileList.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.request;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取当前设备的缓存信息列表的请求
 *
 */
public class CacheListRequest extends ALinkRequest {
    private String uuid;
    private String from;
    /**
     * direct has no setter, so it is always sent as "1"; size is sent as "8" unless setSize
     * changes it.
     */
    private String direct = "1";
    private String size = "8";
    private String type;

    public CacheListRequest() {
        super("setDeviceStatus");
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void buildParams() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", uuid);

        Map<String, Object> value = new HashMap<String, Object>();
        value.put("from", from);
        value.put("direct", direct);
        value.put("size", size);
        value.put("type", type);

        Map<String, Object> getCacheFileList = new HashMap<String, Object>();
        getCacheFileList.put("value", value);
        // when is epoch milliseconds here, while DeleteCacheRequest sends seconds.
        getCacheFileList.put("when", new Date().getTime());
        params.put("GetCacheFileList", getCacheFileList);

        List<String> attrSet = new ArrayList<String>(2);
        attrSet.add("GetCacheFileList");
        params.put("attrSet", attrSet);

        setParams(params);
    }
}
