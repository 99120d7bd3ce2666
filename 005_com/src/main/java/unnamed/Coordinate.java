/*
 * Mutable value object holding one latitude and longitude pair as doubles, with plain getters and
 * setters for each.
 */
package unnamed;

/**
 * 坐标点 值对象
 * 
 */
public class Coordinate extends AbstractBase {
    double lat;
    double lng;

    public Coordinate(double latitude, double longitude){
        this.lat = latitude;
        this.lng = longitude;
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
