// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d.model;

public class MarkerOptions {
    public float anchorU = 0.5f, anchorV = 1f;
    public LatLng position;
    public boolean draggable;
    public BitmapDescriptor icon;

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
