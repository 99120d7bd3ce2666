// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }

    /** Results from other cities too, or only the query's: the stand-in knows no cities, so every place is searched. */
    public void setCityLimit(boolean limit) {
    }
}
