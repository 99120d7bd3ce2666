// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public float width = 10;
    public int color = 0xff000000;
    public boolean dotted;

    public PolylineOptions add(LatLng... more) {
        points.addAll(Arrays.asList(more));
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dotted) {
        this.dotted = dotted;
        return this;
    }
}
