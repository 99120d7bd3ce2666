// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The map view: a plain view holding the map's state; it draws no tiles. */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle state) {
        post(new Runnable() {
            @Override
            public void run() {
                map.loaded();
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle state) {
    }

    public void onDestroy() {
        map.setLocationSource(null);
    }
}
