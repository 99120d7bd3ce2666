package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceInfo;
import android.os.Looper;

import com.aliyun.alink.business.provision.alisolution.p2p.P2PDeviceNameReceiver;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

/**
 * Provisioning over Wi-Fi Direct (smart-link version 2): the phone publishes a service record that
 * carries the network's name and password, which a device in set-up mode reads by service
 * discovery; the phone's own P2P name is kept as its sender.
 */
public class AlinkP2PProvosion {
    private static final String TAG = "AlinkDC_AlinkP2PProvosion";
    private static AlinkP2PProvosion instance;

    private WifiP2pManager manager;
    private WifiP2pManager.Channel channel;
    private P2PDeviceNameReceiver receiver;
    private Context context;
    private String deviceName;
    private WifiP2pDnsSdServiceInfo service;

    public static synchronized AlinkP2PProvosion getInstance() {
        if (instance == null) {
            instance = new AlinkP2PProvosion();
        }
        return instance;
    }

    public static String getDeviceName(AlinkP2PProvosion provision) {
        return provision.deviceName;
    }

    public static void setDeviceName(AlinkP2PProvosion provision, String name) {
        provision.deviceName = name;
    }

    /** Opens the P2P channel and starts hearing the phone's P2P name. */
    public void prepareProvision(Context context, String ssid) {
        if (channel != null) {
            return;
        }
        this.context = context.getApplicationContext();
        manager = (WifiP2pManager) this.context.getSystemService(Context.WIFI_P2P_SERVICE);
        if (manager == null) {
            ALog.d(TAG, "prepareProvision(), no Wi-Fi Direct");
            return;
        }
        channel = manager.initialize(this.context, Looper.getMainLooper(), null);
        receiver = new P2PDeviceNameReceiver(this);
        this.context.registerReceiver(receiver, new IntentFilter(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION));
        ALog.d(TAG, "prepareProvision(), ssid=" + ssid);
    }

    /** Publishes the network's name and password for the device to find. */
    public void startProvosion(Context context, String ssid, String password) {
        prepareProvision(context, ssid);
        if (channel == null) {
            return;
        }
        Map<String, String> record = new HashMap<>();
        record.put("ssid", ssid);
        record.put("passwd", password == null ? "" : password);
        record.put("sender", deviceName == null ? "" : deviceName);
        if (service != null) {
            manager.removeLocalService(channel, service, null);
        }
        service = WifiP2pDnsSdServiceInfo.newInstance("alink_provision", "_alink._udp", record);
        manager.addLocalService(channel, service, null);
        ALog.d(TAG, "startProvosion(), ssid=" + ssid);
    }

    public void stopProvosion() {
        if (channel == null) {
            return;
        }
        if (service != null) {
            manager.removeLocalService(channel, service, null);
            service = null;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            ALog.d(TAG, "stopProvosion()," + e);
        }
        channel = null;
        receiver = null;
    }
}
