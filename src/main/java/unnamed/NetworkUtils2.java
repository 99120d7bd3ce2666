package unnamed;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The Wi-Fi helper of device set-up: scans, joins and remembers networks, the phone's own access
 * point (hotspot), the multicast lock, and the phone's address and broadcast address.
 */
public class NetworkUtils2 {
    private static final String TAG = "NetworkUtils2";
    /** Security types of createWifiConfiguration / getWifiConfiguration. */
    public static final int WIFICIPHER_NOPASS = 1;
    public static final int WIFICIPHER_WEP = 2;
    public static final int WIFICIPHER_WPA = 3;
    public static final int DEFAULT_SECURITY = WIFICIPHER_WPA;

    public WifiManager wifiManager;
    private WifiInfo currWifiInfo;
    private WifiManager.MulticastLock multicastLock;

    public NetworkUtils2(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        updateWifi();
    }

    public static void startScanWifiList(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            wm.startScan();
        }
    }

    /** The phone's first IPv4 address that is not loopback, or null. */
    public static InetAddress getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr;
                    }
                }
            }
        } catch (Exception e) {
            ALog.d(TAG, "getIpAddress()," + e);
        }
        return null;
    }

    /** The broadcast address of the network that holds the address (the setting "alink.lan.broadcast" when given), or null. */
    public static InetAddress getBroadcast(InetAddress address) {
        try {
            if (System.getProperty("alink.lan.broadcast") != null) {
                return InetAddress.getByName(System.getProperty("alink.lan.broadcast"));
            }
        } catch (Exception e) {
            ALog.d(TAG, "getBroadcast()," + e);
        }
        if (address == null) {
            return null;
        }
        try {
            NetworkInterface ni = NetworkInterface.getByInetAddress(address);
            if (ni != null) {
                for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                    if (address.equals(ia.getAddress()) && ia.getBroadcast() != null) {
                        return ia.getBroadcast();
                    }
                }
            }
        } catch (Exception e) {
            ALog.d(TAG, "getBroadcast()," + e);
        }
        return null;
    }

    public void updateWifi() {
        currWifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    public WifiInfo getCurrWifiInfo() {
        return currWifiInfo;
    }

    public List<ScanResult> startScanWifi() {
        wifiManager.startScan();
        return wifiManager.getScanResults();
    }

    /** The saved configuration of a network, or null. */
    public WifiConfiguration isWifiExist(String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration c : configs) {
                if (c.SSID != null && c.SSID.equals("\"" + ssid + "\"")) {
                    return c;
                }
            }
        }
        return null;
    }

    public WifiConfiguration getCurWifiConfig(String ssid) {
        return isWifiExist(ssid);
    }

    /** Joins a network, saving it first when it is new. */
    public boolean addWifi(WifiConfiguration config) {
        if (config == null) {
            return false;
        }
        int id = config.networkId >= 0 ? config.networkId : wifiManager.addNetwork(config);
        return id >= 0 && wifiManager.enableNetwork(id, true);
    }

    /** Whether the phone is on the given network and holds an address there. */
    public boolean isAPNetworkReady(String ssid) {
        updateWifi();
        return currWifiInfo != null && ("\"" + ssid + "\"").equals(currWifiInfo.getSSID())
                && currWifiInfo.getIpAddress() != 0;
    }

    public void logWifiConfig() {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        ALog.d(TAG, "saved networks: " + (configs == null ? 0 : configs.size()));
    }

    /** A client configuration of a network with the given security type. */
    public WifiConfiguration getWifiConfiguration(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        secure(config, password, type, true);
        return config;
    }

    /** The configuration of the phone's own access point. */
    public WifiConfiguration createWifiConfiguration(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        secure(config, password, type, false);
        return config;
    }

    private static void secure(WifiConfiguration config, String password, int type, boolean quote) {
        config.allowedKeyManagement.clear();
        if (type == WIFICIPHER_NOPASS || TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WIFICIPHER_WEP) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepKeys[0] = quote ? "\"" + password + "\"" : password;
            config.wepTxKeyIndex = 0;
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.preSharedKey = quote ? "\"" + password + "\"" : password;
        }
    }

    // ---- the phone's access point: the platform offers it to system apps only ----

    public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
        if (enabled) {
            wifiManager.setWifiEnabled(false);
        }
        Object r = callAp("setWifiApEnabled", new Class[]{WifiConfiguration.class, boolean.class}, config, enabled);
        return Boolean.TRUE.equals(r);
    }

    public boolean isWifiApEnabled() {
        return Boolean.TRUE.equals(callAp("isWifiApEnabled", new Class[0]));
    }

    /** The access point's state (13 on, 14 failed; see WIFI_AP_STATE_CHANGED), or -1. */
    public int getWifiApState() {
        Object r = callAp("getWifiApState", new Class[0]);
        return r instanceof Integer ? (Integer) r : -1;
    }

    public void closeWiFiAP() {
        if (isWifiApEnabled()) {
            setWifiApEnabled(null, false);
        }
    }

    private Object callAp(String name, Class[] types, Object... args) {
        try {
            Method m = wifiManager.getClass().getMethod(name, types);
            return m.invoke(wifiManager, args);
        } catch (Throwable e) {
            ALog.d(TAG, name + "()," + e);
            return null;
        }
    }

    public void acquireMulticastLock() {
        if (multicastLock == null) {
            multicastLock = wifiManager.createMulticastLock("alink_provision");
        }
        multicastLock.acquire();
    }

    public void releaseMulticastLock() {
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
    }
}
