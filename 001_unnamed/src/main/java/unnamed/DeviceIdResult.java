/*
 * Plain holder for a registered device id and its signature, filled in only on a successful
 * registration.
 */
package unnamed;

public class DeviceIdResult {

    public String deviceId;

    public String deviceSign;
}
