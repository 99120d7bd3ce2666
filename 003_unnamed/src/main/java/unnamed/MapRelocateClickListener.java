/*
 * Click handler that recentres the full-screen map on the device position. If a GPS area is
 * already known, it moves the camera there and treats that point as a map tap. Otherwise it starts
 * locating, unless locating is already under way.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;

public class MapRelocateClickListener implements View.OnClickListener{

    final GuideFullScreenMapActivity activity;

    public MapRelocateClickListener(GuideFullScreenMapActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideFullScreenMapActivity.logMessage(activity, "click relocation");
        if (GuideFullScreenMapActivity.getGpsArea(activity) != null) {
            // The ignore count is raised by one before animateCamera, so the count is already in
            // place when the camera change from this animation is reported.
            GuideFullScreenMapActivity.addIgnoreCameraChanges(activity, 1);
            // The zoom is read from the current camera position, so only the centre moves.
            // Latitude and longitude are stored as strings and parsed here; a non-numeric value
            // throws NumberFormatException.
            GuideFullScreenMapActivity.getAMap(activity).animateCamera(CameraUpdateFactory
                    .newLatLngZoom(
                            new LatLng(
                                    Double.parseDouble(
                                            GuideFullScreenMapActivity.getGpsArea(activity).getLatitude()),
                                    Double.parseDouble(
                                            GuideFullScreenMapActivity.getGpsArea(activity).getLongitude()
                                    )
                            ),
                            GuideFullScreenMapActivity.getAMap(activity).getCameraPosition().zoom
                    ));
            // Passing the same point to onMapClick runs the activity's normal tap handling, as if
            // the user had tapped the GPS position.
            activity.onMapClick(
                    new LatLng(
                            Double.parseDouble(
                                    GuideFullScreenMapActivity.getGpsArea(activity).getLatitude()),
                            Double.parseDouble(
                                    GuideFullScreenMapActivity.getGpsArea(activity).getLongitude()
                            )
                    )
            );
        } else {
            if (!GuideFullScreenMapActivity.isLocating(activity)) {
                GuideFullScreenMapActivity.logMessage(activity, "start location");
                GuideFullScreenMapActivity.getAMap(activity).setLocationSource(GuideFullScreenMapActivity.getLocationSource(activity));
                // 显示定位层并触发定位
                GuideFullScreenMapActivity.getAMap(activity).setMyLocationEnabled(true);
            }
        }
    }
}
