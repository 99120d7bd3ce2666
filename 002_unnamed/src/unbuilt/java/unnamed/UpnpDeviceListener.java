/*
 * Reacts to UPnP registry events for local and remote devices. An added device that yields both a
 * uuid and a host from its descriptor URL gets a new DeviceItem and a background thread that
 * queries its control info and its apcli0 MAC address. A removed device is taken out of the
 * updater's registry when that updater exists, and its DLNA provider and device item are
 * discarded. updateDlna registers an item and makes sure a provider exists for it.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;

import java.net.URI;
import java.net.URL;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.registry.Registry;

public class UpnpDeviceListener extends UpnpRegistryListener {
    private ReentrantLock deviceLock = new ReentrantLock();
    /**
     * Serializes the discovery-failed and both added callbacks; the remote and local removal
     * callbacks run without it.
     */
    private Object syncLock = new Object();
    Application application = null;

    /**
     * Runs the info fetch for one newly found device on its own thread instead of the registry
     * callback's thread.
     */
    class DeviceInfoFetchThread extends Thread {
        UpnpDevice device = null;
        DeviceItem item = null;
        private final int maxRetries = 4;
        private int retryCount = 0;

        public DeviceInfoFetchThread(UpnpDevice device, DeviceItem item) {
            this.device = device;
            this.item = item;
        }

        /**
         * Gives up and only logs once retryCount reaches 4. Below that, it sends a
         * control-device-info query whose reply goes to DeviceStatusListener7 along with this
         * thread.
         */
        final void fetchDeviceInfo() {
            if (this.retryCount >= 4) {
                Log.e("GetControlDeviceInfo", this.item.uuid + " 的信息 没能成功获取，无法上线 ; 剔除设备 以便 其重新上线");
            } else {
                Log.w("GetControlDeviceInfo", this.item.uuid + " 的信息尝试获取中,尝试次数:" + this.retryCount);
                DlnaServiceProvider.makeDlnaGetControlDeviceInfo1(this.device, new DeviceStatusListener7(this));
            }
        }

        @Override
        public void run() {
            // Thread.run does nothing here because no Runnable was given.
            super.run();
            Log.w("GetControlDeviceInfo", "开始获取其信息 search device NM IP is " + this.item.uuid + " ; " + this.item.IP);
            fetchDeviceInfo();
            DebugLog2.log("get MAC  " + this.item.IP);
            // The MAC query is skipped when the item has no IP; its reply registers the item by
            // MAC through MacAddressHandler.
            if (!StringUtils2.isEmpty(this.item.IP)) {
                DeviceCommands.get_apcli0_mac(this.item.IP, new MacAddressHandler(this));
            }
        }
    }

    public UpnpDeviceListener(Application application) {
        this.application = application;
    }

    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, UpnpRemoteDevice device) {
    }

    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, UpnpRemoteDevice device, Exception e) {
        // A failed discovery is handled the same way as a removal.
        synchronized (this.syncLock) {
            deviceRemoved(device);
        }
    }

    @Override
    public void remoteDeviceAdded(Registry registry, UpnpRemoteDevice device) {
        synchronized (this.syncLock) {
            deviceAdded(device, true);
        }
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, UpnpRemoteDevice device) {
        deviceRemoved(device);
    }

    @Override
    public void localDeviceAdded(Registry registry, UpnpLocalDevice device) {
        synchronized (this.syncLock) {
            deviceAdded(device, true);
        }
    }

    @Override
    public void localDeviceRemoved(Registry registry, UpnpLocalDevice device) {
        deviceRemoved(device);
    }

    /**
     * This method is synchronized on the listener as well as called under syncLock, so additions
     * never run at the same time.
     */
    public synchronized void deviceAdded(UpnpDevice device, boolean added) {
        String uuid = null;
        if (device != null) {
            DebugLog2.log("deviceAdded   " + device.getDetails().getFriendlyName());
            String deviceType = device.getType().toString();
            Log.d("upnpsearch", "添加设备 device: info-->" + deviceType + " ; " + device.getDetails().getUuid());
            // Devices whose type string contains "MediaServer" after its first character are
            // ignored; all others go on to registration.
            if (deviceType.indexOf("MediaServer") <= 0) {
                if (deviceType.indexOf("MediaRenderer") <= 0) {
                    UpnpDevice[] embeddedDevices = device.getEmbeddedDevices();
                    for (int i = 0; i < embeddedDevices.length; i++) {
                        if (embeddedDevices[i].getType().toString().indexOf("MediaServer") > 0) {
                        }
                    }
                }
                String host = null;
                try {
                    UpnpDeviceDetails details = device.getDetails();
                    UpnpDeviceIdentity identity = device.getIdentity();
                    URI manufacturerURI = details.getManufacturerDetails().getManufacturerURI();
                    if (manufacturerURI != null) {
                        manufacturerURI.toString();
                    }
                    // uuid is the device's UDN text. If anything in this block throws before host
                    // is set, host stays null and the device is not added.
                    uuid = identity.getUdn().toString();
                    String identityText = identity.toString();
                    // the descriptor URL follows the word "Descriptor" in the identity text
                    identityText = identityText.substring(identityText.indexOf("Descriptor") + "Descriptor".length() + 1);
                    // Only the host of the descriptor URL is kept, without port or path. A
                    // malformed URL throws and is caught above.
                    host = new URL(identityText).getHost();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both values are needed: the item is identified by uuid and later reached at
                // host.
                if (uuid != null && host != null) {
                    Log.e("upnpsearch", "添加设备 search device   IP:" + host + " , und:" + device.getIdentity().getUdn());
                    DeviceItem item = new DeviceItem();
                    item.IP = host;
                    item.uuid = uuid;
                    // No duplicate check happens here, so a device reported twice starts two fetch
                    // threads.
                    new DeviceInfoFetchThread(device, item).start();
                }
            }
        }
    }

    /**
     * Tears down a device by uuid: removes it from the registry if the updater exists, stops and
     * drops its pooled DLNA provider, and drops its device item.
     */
    public void deviceRemoved(UpnpDevice device) {
        if (device != null) {
            String uuid = device.getIdentity().getUdn().toString();
            if (device != null && FirmwareUpdater2.updater != null) {
                device.getIdentity().getUdn().toString();
                removeFromRegistry(device);
            }
            DebugLog2.log("deviceRemoved   " + device.getDetails().getFriendlyName());
            // Removing the pool entry also stops that device's provider.
            DlnaHelperPool.me().removeDlnaHelper(uuid);
            FirmwareUpdater2.removeDeviceItemByuuid(uuid);
            device.getType().toString();
        }
    }

    /**
     * Registers the item by uuid and reuses the pooled provider for that uuid, or creates and
     * pools a new one. It then requests extended info. addDlnaHelper calls execute on a new
     * provider, so that provider is started before the info request.
     */
    public void updateDlna(UpnpDevice device, DeviceItem deviceItem) {
        deviceItem.devInfoExt.setDeviceUUID(deviceItem.uuid);
        DeviceItemManager.me().addDeviceItemByuuid(deviceItem.uuid, deviceItem);
        DlnaServiceProvider dlnaServiceProvider = DlnaHelperPool.me().getDlanHelper(deviceItem.uuid);
        if (dlnaServiceProvider == null) {
            dlnaServiceProvider = new DlnaServiceProvider(deviceItem);
            DlnaHelperPool.me().addDlnaHelper(device, deviceItem.uuid, dlnaServiceProvider);
        }
        dlnaServiceProvider.makeDlnaGetInfoEx(device, null);
    }

    public void updateSlaveList(DeviceItem deviceItem) {
        deviceItem.devInfoExt.setDeviceUUID(deviceItem.uuid);
    }

    /**
     * Picks the registry removal overload by device class; a device of neither class stays in
     * place. Exceptions from removal are only printed.
     */
    private void removeFromRegistry(UpnpDevice device) {
        Registry registry = FirmwareUpdater2.updater.getRegistry();
        if (registry != null) {
            try {
                if ((device instanceof UpnpLocalDevice)) {
                    registry.removeDevice((UpnpLocalDevice) device);
                } else if ((device instanceof UpnpRemoteDevice)) {
                    registry.removeDevice((UpnpRemoteDevice) device);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
