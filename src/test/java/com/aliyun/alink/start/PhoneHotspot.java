package com.aliyun.alink.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The phone's Wi-Fi hotspot, which Robolectric's Wi-Fi manager lacks: its state as the platform
 * reports it to system calls (13 on, 11 off). Since Android 8 an app can't switch it on itself; the
 * user does, in the phone's settings ({@link AppDriver#hotspot()}).
 *
 * <p>Also the Wi-Fi networks in the phone's reach, when a run names them (the home network, an
 * appliance's hotspot): a scan lists them and tells the app its results are there, and enabling a
 * network the app added, with the network's password, joins it (the connection the platform then
 * reports). With none named, scans and networks are Robolectric's own.
 */
@Implements(WifiManager.class)
public class PhoneHotspot extends ShadowWifiManager {
    static volatile boolean on;

    @Implementation
    protected int getWifiApState() {
        return on ? 13 : 11;
    }

    @Implementation
    protected boolean isWifiApEnabled() {
        return on;
    }

    /** SSID -> {BSSID, password} of the networks in reach; an appliance's hotspot while it is on. */
    static final Map<String, String[]> networks = new LinkedHashMap<>();
    static final List<localnet.ApplianceDevice> appliances = new ArrayList<>();

    private static Map<String, String[]> inReach() {
        Map<String, String[]> all = new LinkedHashMap<>(networks);
        for (localnet.ApplianceDevice a : appliances) {
            if (!a.joined()) {
                all.put(a.ssid, new String[] {String.format("02:00:00:00:%02x:01", 0x10 + appliances.indexOf(a)),
                        localnet.ApplianceDevice.HOTSPOT_PASSWORD});
            }
        }
        return all;
    }

    @Implementation
    protected boolean startScan() {
        if (inReach().isEmpty()) {
            return super.startScan();
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        return true;
    }

    @Implementation
    protected List<ScanResult> getScanResults() {
        if (inReach().isEmpty()) {
            return super.getScanResults();
        }
        List<ScanResult> results = new ArrayList<>();
        for (Map.Entry<String, String[]> n : inReach().entrySet()) {
            ScanResult r = new ScanResult();
            r.SSID = n.getKey();
            r.BSSID = n.getValue()[0];
            r.capabilities = "[WPA2-PSK-CCMP][ESS]";
            r.level = -45;
            r.frequency = 2437;
            results.add(r);
        }
        return results;
    }

    @Implementation
    protected boolean enableNetwork(int netId, boolean attemptConnect) {
        boolean enabled = super.enableNetwork(netId, attemptConnect);
        for (WifiConfiguration c : getConfiguredNetworks()) {
            String ssid = c.SSID == null ? "" : c.SSID.replace("\"", "");
            String[] network = inReach().get(ssid);
            if (c.networkId == netId && attemptConnect && network != null
                    && ("\"" + network[1] + "\"").equals(c.preSharedKey)) {
                join(ssid, network[0]);
                // the platform's news of the change names the network's type
                ReflectionHelpers.setField(((ConnectivityManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo(), "mTypeName", "WIFI");
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
        return enabled;
    }

    /** The phone is connected to the Wi-Fi network {@code ssid} (as the platform reports it). */
    static void join(String ssid, String bssid) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // the platform names a Wi-Fi network's type, as the app's network receiver reads it
        org.robolectric.util.ReflectionHelpers.setField(network, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(network);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(wm).setConnectionInfo(info);
    }
}
