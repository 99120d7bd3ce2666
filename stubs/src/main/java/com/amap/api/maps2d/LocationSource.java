// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d;

import android.location.Location;

/** Feeds the map's own-position layer. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
