// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** A point's address: the nearest known place's, else the point itself written out. */
public class RegeocodeAddress {
    private final String formatAddress;
    private final List<PoiItem> pois = new ArrayList<>();

    RegeocodeAddress(String formatAddress, PoiItem place) {
        this.formatAddress = formatAddress;
        if (place != null) {
            pois.add(place);
        }
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
