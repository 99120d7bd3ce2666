/*
 * GuideInfo maps string keys to AttributeDetail values and carries a necessary flag, which
 * defaults to false. The map can be built empty, copied from another map, filled one entry at a
 * time with add, or swapped whole with setInfo.
 */
package com.aliyun.alink.page.guide.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GuideInfo {

    Map<String, AttributeDetail> info;


    private boolean isNecessary = false;

    public boolean isNecessary() {

        return isNecessary;
    }

    public void setIsNecessary(boolean necessary) {

        isNecessary = necessary;
    }

    public GuideInfo() {
        info = new HashMap<String, AttributeDetail>();
    }

    /**
     * info is still null here, so a new map is always made before copying; a null argument makes
     * putAll throw.
     */
    public GuideInfo(Map<String, AttributeDetail> _info) {

        if (info == null) {
            info = new HashMap<String, AttributeDetail>();
        }
        info.putAll(_info);
    }

    /**
     * Returns the live map, so callers' edits change this object.
     */
    public Map<String, AttributeDetail> getInfo() {

        return info;
    }

    public void add(String key, AttributeDetail detail) {

        // Rebuilds the map if setInfo was given null.
        if (info == null) {
            info = new HashMap<String, AttributeDetail>();
        }
        info.put(key, detail);
    }

    /**
     * Keeps the caller's map itself rather than a copy.
     */
    public void setInfo(Map<String, AttributeDetail> _info) {

        this.info = _info;
    }

    @Override
    public String toString() {

        String ret = "";
        // Entries come out in the map's iteration order, with no fixed sequence; a null value
        // makes the toString call throw.
        Iterator iter = info.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            ret += "key: " + (String) entry.getKey() + " value:"
                    + ((AttributeDetail)entry.getValue()).toString() + " " + "\n";
        }
        return ret;
    }
}
