/*
 * Plain holder for a device's id, security, host and model, with a toString that prints all four
 * fields.
 */
package unnamed;

public class PhoneAPDeviceModel {
    public String deviceId;
    public String security;
    public String host;
    public String model;

    @Override
    public String toString() {
        return "PhoneAPDeviceModel:[ deviceId= "+deviceId
                +", host= "+host+", model= "+model+", security="+security
                +"]";
    }
}
