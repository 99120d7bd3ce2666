// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The places the searches know: none until a caller (a test, the start) adds them. A search answers
 * on the main thread, as the SDK's callbacks do.
 */
public final class Places {
    private static final List<PoiItem> KNOWN = new ArrayList<>();

    private Places() {
    }

    public static synchronized void add(PoiItem place) {
        KNOWN.add(place);
    }

    /** The known places whose title or address holds the keyword. */
    public static synchronized List<PoiItem> find(String keyword) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : KNOWN) {
            if (keyword != null && !keyword.isEmpty()
                    && (place.getTitle().contains(keyword) || place.getSnippet().contains(keyword))) {
                found.add(place);
            }
        }
        return found;
    }

    /** The known place nearest to the point within the radius (metres), or null. */
    public static synchronized PoiItem near(LatLonPoint point, double radius) {
        PoiItem best = null;
        double bestDistance = radius;
        for (PoiItem place : KNOWN) {
            double d = distance(point, place.getLatLonPoint());
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Metres between two points (haversine). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double rad = Math.PI / 180, lat1 = a.getLatitude() * rad, lat2 = b.getLatitude() * rad;
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((b.getLongitude() - a.getLongitude()) * rad / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
