/*
 * One latitude/longitude pair carried as HealthData. DeviceInfoUtils.getGPSCoorSet builds one from
 * each usable line of the gps.txt asset.
 */
package unnamed;

public class GpsPoint extends HealthData {
    double lat;
    double lng;

    public GpsPoint(double lat, double lng) {
        super();
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

}
