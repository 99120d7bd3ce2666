// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d.model;

/** An icon drawn on the map: a drawable resource. */
public class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
