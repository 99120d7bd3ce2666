/*
 * A single timestamped map position along a run, with a readable dump for logging.
 */
package unnamed;

import com.amap.api.maps2d.model.LatLng;

public class RunPoint {
    //运动过某一行的某一时间点
    //当前时间
    long currentTime;
    //当前位置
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
        // Dereferences latLng, so setLatLng must have been called first or this throws a
        // NullPointerException.
        return "RunPointItem{\n" +
                "currentTime=" + DateUtils4.format("yyyy/MM/dd - HH:mm:ss", currentTime) +
                ", \nlatLng=" + latLng.latitude + "," + latLng.longitude +
                '}' + '\n';
    }
}
