// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d.model;

/** Where the camera looks: its centre and zoom. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** A position with tilt and bearing, which the flat map stand-in does not keep. */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this(target, zoom);
    }

    @Override
    public String toString() {
        return "target:" + target.latitude + "," + target.longitude + " zoom:" + zoom;
    }
}
