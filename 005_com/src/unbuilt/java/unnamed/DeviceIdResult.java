/*
 * Plain holder for a device id and its token, with no checks.
 */
package unnamed;

public class DeviceIdResult {
	public String deviceId;
	public String deviceToken;
}
