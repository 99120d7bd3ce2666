/*
 * Public-field holder linking a PhoneAPDeviceModel product to a model and uuid.
 */
package unnamed;

public class DeviceTarget {

  public PhoneAPDeviceModel product;
  public String model;
  public String uuid;
}
