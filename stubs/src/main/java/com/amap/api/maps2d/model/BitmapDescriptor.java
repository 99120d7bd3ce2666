// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d.model;

/** An icon drawn on the map: a drawable resource, or a bitmap. */
public class BitmapDescriptor {
    public final int resId;
    public final android.graphics.Bitmap bitmap;

    BitmapDescriptor(int resId) {
        this.resId = resId;
        this.bitmap = null;
    }

    BitmapDescriptor(android.graphics.Bitmap bitmap) {
        this.resId = 0;
        this.bitmap = bitmap;
    }
}
