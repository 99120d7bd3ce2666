/*
 * Mutable holder for a location's latitude, longitude, street and time, all kept as strings with
 * no parsing or checks; each field stays null until its setter is called.
 */
package unnamed;

public class LocationInfo {
    private String latitude;
    private String longitude;
    private String street;
    private String time;

    public String getLatitude() {return latitude;}

    public String getLongitude() {return longitude;}

    public String getStreet() {return street;}

    public String getTime() {return time;}

    public void setLatitude(String latitude) {this.latitude = latitude;}

    public void setLongitude(String longitude) {this.longitude = longitude;}

    public void setStreet(String street) {this.street = street;}

    public void setTime(String time) {this.time = time;}
}
