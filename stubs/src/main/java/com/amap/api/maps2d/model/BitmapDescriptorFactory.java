// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }

    public static BitmapDescriptor fromBitmap(android.graphics.Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
