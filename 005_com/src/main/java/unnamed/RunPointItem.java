/*
 * Pairs a timestamp with a map coordinate as one point of a run track. toString formats the time
 * as a date and reads latitude and longitude directly, so it needs latLng to be set.
 */
package unnamed;

import com.amap.api.maps2d.model.LatLng;

public class RunPointItem {
    long currentTime;
    LatLng latLng;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public String toString() {
        return "RunPointItem{" +
                "\ncurrentTime=" + DateUtils4.format("yyyy/MM/dd - HH:mm:ss", currentTime) +
                ", \nlatLng=" + latLng.latitude + "," + latLng.longitude +
                '}' + "\n";
    }
}
