/*
 * Mutable bean for a found device: model, MAC, name, advertisement text, serial number and an
 * added flag. Every field starts as null or false. Each accessor reads or writes one field with no
 * checks, so callers must handle null for anything not yet set.
 */
package unnamed;

public class DeviceInfo3 {
    private String model = null;
    private String mac = null;
    private String name = null;
    private String advertisement = null;
    private boolean isAdded = false;
    private String sn = null;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
