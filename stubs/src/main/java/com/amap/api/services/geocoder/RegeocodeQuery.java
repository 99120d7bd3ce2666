// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Which address a point has, searched within a radius (metres). */
public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String type) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
