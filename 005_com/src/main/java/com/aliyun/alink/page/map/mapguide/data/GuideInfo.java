/*
 * Holds a map of AttributeDetail values keyed by string, plus a necessity flag set through
 * setIsNecessary. Entries come in through the map constructor, add or setInfo, and toString prints
 * one key/value line per entry.
 */
package com.aliyun.alink.page.map.mapguide.data;

import com.aliyun.alink.page.guide.data.AttributeDetail;

import java.util.HashMap;
import java.util.Map;

public class GuideInfo {
    private boolean isNecessary= false;
    //设备信息
    Map<String, AttributeDetail> info;
    public boolean isNecessary() {
        return isNecessary;
    }

    public void setIsNecessary(boolean isNecessary) {
        this.isNecessary = isNecessary;
    }

    public GuideInfo() {
        this.info = new HashMap<>();
    }

    public GuideInfo(Map<String, AttributeDetail> list) {
        // The field has no initializer, so info is always null here and a fresh HashMap is made; a
        // null list then throws NullPointerException in putAll.
        if(this.info == null){
            this.info = new HashMap<>();
        }
        this.info.putAll(list);
    }

    public Map<String, AttributeDetail> getInfo() {
        return info;
    }
    public void add(String key,AttributeDetail value){
        // Recreates the map if setInfo stored null before the put.
        if(this.info == null) {
            info = new HashMap<>();
        }
        info.put(key, value);
    }

    public void setInfo(Map<String, AttributeDetail> info) {
        this.info = info;
    }
    @Override
    public String toString(){
        String _info = "";
        for(Map.Entry e:this.info.entrySet()) {
            _info=_info+"key: "+(String)e.getKey()+" value:"+((AttributeDetail)e.getValue()).toString()+" \n";

        }

        return _info;
    }
}
