// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
