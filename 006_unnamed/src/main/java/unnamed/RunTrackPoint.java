/*
 * Holds one tracked position with its timestamp. toString labels itself RunPointItem, formats
 * currentTime with the pattern yyyy/MM/dd - HH:mm:ss and reads latLng's latitude and longitude
 * directly.
 */
package unnamed;

import com.amap.api.maps2d.model.LatLng;

/**
 * 单个跟踪点
 */

public class RunTrackPoint {
    long currentTime;

    LatLng latLng;

    public RunTrackPoint () {

    }

    public long getCurrentTime () {
        return currentTime;
    }

    public void setCurrentTime (long currentTime) {
        this.currentTime = currentTime;
    }

    public LatLng getLatLng () {
        return latLng;
    }

    public void setLatLng (LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public String toString () {
        // latLng must be set before calling this, because a null latLng throws
        // NullPointerException.
        return "RunPointItem{" +
                "\ncurrentTime=" + DateUtils4.format("yyyy/MM/dd - HH:mm:ss", currentTime) +
                ", \nlatLng=" + latLng.latitude + "," + latLng.longitude +
                '}' + '\n';
    }
}
