// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d.model;

/** How the own position is drawn. */
public class MyLocationStyle {
    public BitmapDescriptor icon;
    public int strokeColor, radiusFillColor;
    public float strokeWidth;
    public int myLocationType;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}
