// Stand-in for the map SDK's search services: only the members this project calls; it holds no map data.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.Locale;

/** Finds a point's address: the nearest known place within the query's radius, else the point written out. */
public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    /** The coordinate system of the map's points (the only one this stand-in knows). */
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        PoiItem place = Places.near(query.point, query.radius);
        String text = place != null ? place.getSnippet() + place.getTitle()
                : String.format(Locale.ROOT, "%.5f,%.5f", query.point.getLatitude(), query.point.getLongitude());
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(text, place));
        final OnGeocodeSearchListener to = listener;
        Places.answer(new Runnable() {
            @Override
            public void run() {
                if (to != null) {
                    to.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }
}
