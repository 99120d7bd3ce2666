// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.location;

import android.location.Location;

/** A fix from the location client: a Location with an error code (0 when the fix is good). */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The address of the fix: the nearest known place within 200 m, else empty. */
    public String getAddress() {
        com.amap.api.services.core.PoiItem place = com.amap.api.services.core.Places.near(
                new com.amap.api.services.core.LatLonPoint(getLatitude(), getLongitude()), 200);
        return place == null ? "" : place.getSnippet() + place.getTitle();
    }

    /** The fix's city: empty, the stand-in knows no regions. */
    public String getCity() {
        return "";
    }

    /** The fix as JSON: its point and (empty: the stand-in knows no regions) its address names. */
    public String toStr() {
        try {
            return new org.json.JSONObject().put("latitude", String.valueOf(getLatitude()))
                    .put("longitude", String.valueOf(getLongitude())).put("country", "").put("province", "")
                    .put("city", "").put("district", "").put("address", "").toString();
        } catch (org.json.JSONException e) {
            return "{}";
        }
    }
}
