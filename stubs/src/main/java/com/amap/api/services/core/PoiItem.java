// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.core;

/** A place found by a search: its title, address and point. */
public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint point;

    public PoiItem(String title, String snippet, LatLonPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    /** The places hold no region names: a place's province, city and city code are empty. */
    public String getProvinceName() {
        return "";
    }

    public String getCityName() {
        return "";
    }

    public String getCityCode() {
        return "";
    }
}
