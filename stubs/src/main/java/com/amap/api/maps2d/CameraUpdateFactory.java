// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom, 0, null, null);
    }

    public static CameraUpdate zoomBy(float by) {
        return new CameraUpdate(null, by, null, null);
    }

    public static CameraUpdate changeLatLng(LatLng center) {
        return new CameraUpdate(null, 0, center, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng center, float zoom) {
        return new CameraUpdate(zoom, 0, center, null);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position.zoom, 0, position.target, null);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, 0, null, bounds);
    }
}
