// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;
    private final List<PoiItem> pois;

    PoiResult(PoiSearch.Query query, List<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
