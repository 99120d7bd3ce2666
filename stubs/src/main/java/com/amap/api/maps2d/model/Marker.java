// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d.model;

public class Marker {
    public final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
