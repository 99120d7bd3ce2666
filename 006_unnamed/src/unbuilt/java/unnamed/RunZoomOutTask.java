package unnamed;

import com.aliyun.alink.page.health.run.RunActivity;
import com.amap.api.maps2d.CameraUpdateFactory;

/**地图缩放
 *
 */
public class RunZoomOutTask implements Runnable {
    /**
     * Runnable that zooms the run map to two levels below its maximum, clamped to the minimum
     * zoom.
     */
    final RunActivity activity;

    public  RunZoomOutTask(RunActivity run){
        this.activity = run;
    }

    @Override
    public void run() {
        // Nothing happens until both the map and its view are available.
        if ((RunActivity.getAMap(activity) != null) && (RunActivity.getMapView(activity) != null)) {
            float maxZoom = RunActivity.getAMap(activity).getMaxZoomLevel();
            float minZoom = RunActivity.getAMap(activity).getMinZoomLevel();
            // For example, a maximum of 19 gives a zoom of 17; a maximum of 4 with a minimum of 3
            // gives 2, which is raised to 3.
            float zoom = maxZoom - 2.0F;
            if (zoom < minZoom) {
                zoom = minZoom;
            }
            RunActivity.getAMap(activity).moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }
}
