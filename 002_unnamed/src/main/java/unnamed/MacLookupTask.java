package unnamed;

import com.galsaza.model.DeviceItem;

/**
 * Asks the device for its MAC on a background thread; MacLookupCallback handles the reply.
 */
class MacLookupTask implements Runnable {

    final FirmwareUpdater2 owner;

    final DeviceItem item;

    MacLookupTask(FirmwareUpdater2 owner, DeviceItem item) {
        this.owner = owner;
        this.item = item;

    }




    @Override
    public void run() {

        NetworkUtils5.get_ra0_mac(item.IP, new MacLookupCallback(this));
    }


}
