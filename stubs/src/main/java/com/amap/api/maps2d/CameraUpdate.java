// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/** A camera move: an absolute or relative zoom, a new centre, or bounds to fit. */
public class CameraUpdate {
    final Float zoomTo;
    final float zoomBy;
    final LatLng center;
    final LatLngBounds bounds;

    CameraUpdate(Float zoomTo, float zoomBy, LatLng center, LatLngBounds bounds) {
        this.zoomTo = zoomTo;
        this.zoomBy = zoomBy;
        this.center = center;
        this.bounds = bounds;
    }
}
