// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** Finds the known places whose title or address holds the keyword (within the bound, when one is set), a page at a time. */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;
        int pageNum = 0;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean limit) {
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }

        /** The places are always given nearest first. */
        public SearchBound(LatLonPoint center, int radius, boolean sortByDistance) {
            this(center, radius);
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        List<PoiItem> page = new ArrayList<>();
        int skip = query.pageNum * query.pageSize;
        for (PoiItem place : Places.find(query.keyword)) {
            if (bound != null && Places.distance(bound.center, place.getLatLonPoint()) > bound.radius) {
                continue;
            }
            if (skip-- <= 0 && page.size() < query.pageSize) {
                page.add(place);
            }
        }
        final PoiResult result = new PoiResult(query, page);
        final OnPoiSearchListener to = listener;
        Places.answer(new Runnable() {
            @Override
            public void run() {
                if (to != null) {
                    to.onPoiSearched(result, 1000);
                }
            }
        });
    }
}
