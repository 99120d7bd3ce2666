package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;

/**
 * Centres the map on the known location. If there is none yet, starts locating.
 */
public class MapRelocateClickListener implements View.OnClickListener{

    final GuideFullScreenMapActivity activity;

    public MapRelocateClickListener(GuideFullScreenMapActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.log("click relocation");
        if (activity.getLocatedAddr() != null) {
            // The camera keeps the current zoom level and only moves to the located point.
            activity.setMapMode(2);
            // Latitude and longitude are stored as strings. A value that is not a number throws
            // NumberFormatException here.
            activity.map.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(
                            new LatLng(
                                    Double.parseDouble(
                                            activity.getLocatedAddr().getLatitude()),
                                    Double.parseDouble(
                                            activity.getLocatedAddr().getLongitude()
                                    )
                            ),
                            activity.map.getCameraPosition().zoom
                    ));
            // Treats the located point as a map tap, so it goes through the same handling as a
            // user selection.
            activity.onMapClick(
                    new LatLng(
                            Double.parseDouble(
                                    activity.getLocatedAddr().getLatitude()),
                            Double.parseDouble(
                                    activity.getLocatedAddr().getLongitude()
                            )
                    )
            );
        } else {
            // Skipped while a location request is already running, so the location source is not
            // set twice.
            if (!activity.isLocating()) {
                activity.log("start location");
                activity.map.setLocationSource(activity.getLocationSource());
                // 显示定位层并触发定位
                activity.map.setMyLocationEnabled(true);
            }
        }
    }
}
