// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class AMapUtils {
    /** Great-circle distance in metres (haversine on a sphere of the earth's mean radius). */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        double r = 6371008.8;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * r * Math.asin(Math.sqrt(h)));
    }
}
