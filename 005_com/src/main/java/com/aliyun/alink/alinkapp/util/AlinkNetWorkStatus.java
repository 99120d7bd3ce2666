/*
 * Watches connectivity and Wi-Fi broadcasts through a receiver registered on the application
 * context, and reads the current Wi-Fi signal as a bar level. Register and unregister calls must
 * be paired, because the field keeps only the latest receiver.
 */
package com.aliyun.alink.alinkapp.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.aliyun.alink.AlinkApplication;

public class AlinkNetWorkStatus {

    public boolean connected = true;
    private BroadcastReceiver receiver;

    /**
     * Clears the field after unregistering, so a second call does nothing. An exception from the
     * platform, such as for a receiver that is no longer registered, is printed and swallowed.
     */
    public void unRegisterNetWorkReceiver() {
        try {
            if (this.receiver != null) {
                AlinkApplication.getInstance().unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new receiver and overwrites the field, so call unRegisterNetWorkReceiver
     * before registering again or the earlier receiver can no longer be removed through this
     * object.
     */
    public void registerNetWorkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        receiver = new NetworkStatusReceiver(this);
        AlinkApplication.getInstance().registerReceiver(receiver, filter);
    }

    /** The receiver's reading of the Wi-Fi signal level (0 to 4, or -1). */
    public static int getWifiLevel(AlinkNetWorkStatus status) {
        return status.getWifiSignalLevel();
    }

    /**
     * Buckets the raw RSSI into five levels, 0 to 4, with calculateSignalLevel. Any exception, for
     * example a missing service or missing connection info, leaves the result at -1.
     */
    private int getWifiSignalLevel() {
        int rssi = -1;
        try {
            WifiManager wifiManager = (WifiManager) AlinkApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            rssi = wifiInfo.getRssi();
            rssi = WifiManager.calculateSignalLevel(rssi, 5);
        } catch (Exception e1) {
        }
        return rssi;
    }
}
