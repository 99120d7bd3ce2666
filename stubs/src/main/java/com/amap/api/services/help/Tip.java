// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/** A suggestion for typed text: a known place's name, address and point. */
public class Tip {
    private final String name;
    private final String district;
    private final LatLonPoint point;

    Tip(String name, String district, LatLonPoint point) {
        this.name = name;
        this.district = district;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return "";
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
