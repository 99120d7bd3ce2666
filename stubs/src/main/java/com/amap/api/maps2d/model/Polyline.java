// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d.model;

import java.util.List;

/** A line on a map; remove() takes it off. */
public class Polyline {
    public final PolylineOptions options;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
