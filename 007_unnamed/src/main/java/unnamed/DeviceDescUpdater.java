/*
 * Sets the device list item's description to the watching text when enabled is true, and to the
 * device-offline text otherwise, reading both the item and the activity through the owning
 * callback.
 */
package unnamed;

class DeviceDescUpdater implements Runnable {
    final SecDeviceStatusCallback owner;
    final boolean enabled;

    DeviceDescUpdater(SecDeviceStatusCallback owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if (enabled) {
            owner.item.setDesc(owner.activity.getString(R.string.sec_scene_watching));
        } else {
            owner.item.setDesc(owner.activity.getString(R.string.sec_scene_device_offline));
        }
    }
}
