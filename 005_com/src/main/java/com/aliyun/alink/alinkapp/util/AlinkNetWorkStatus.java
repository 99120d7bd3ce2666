package com.aliyun.alink.alinkapp.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import unnamed.AlinkHelper;

public class AlinkNetWorkStatus {

    public boolean connected = true;
    private NetWorkStatusChangedReceiver receiver;

    public void unRegisterNetWorkReceiver() {
        try {
            if (this.receiver != null) {
                AlinkApplication.getInstance().unregisterReceiver(this.receiver);
                // Clearing the field makes a second unregister a no-op.
                this.receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerNetWorkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        receiver = new NetWorkStatusChangedReceiver();
        AlinkApplication.getInstance().registerReceiver(receiver, filter);
    }

    private int getWifiSignalLevel() {
        // The -1 stays when the Wi-Fi lookup throws, and callers publish "wifilevel" only for
        // values of 0 or more.
        int rssi = -1;
        try {
            WifiManager wifiManager = (WifiManager) AlinkApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            rssi = wifiInfo.getRssi();
            // calculateSignalLevel maps the RSSI onto 5 buckets, so a successful read yields 0 to
            // 4 and any non-negative result counts as a real reading.
            rssi = WifiManager.calculateSignalLevel(rssi, 5);
        } catch (Exception e1) {
        }
        return rssi;
    }

    class NetWorkStatusChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
                ALog.d("DeviceUtil", "网络状态已经改变");
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getApplicationContext().getSystemService(
                                Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                Map<String, Object> map = new HashMap<>();
                // The status is "up" only when an active network exists and is both available and
                // connected. Otherwise a "down" event goes out with no ssid and no level.
                if (info != null && info.isAvailable() && info.isConnected()) {
                    String name = info.getTypeName();
                    ALog.d("DeviceUtil", "当前网络名称：" + name);
                    connected = true;
                    map.put("status", "up");
                    if (name.equals("WIFI")){
                        map.put("ssid", AlinkHelper.getWifiSsid(AlinkApplication.getInstance()));
                    }
                    // The level is added whenever it can be read, even when the active network is
                    // not Wi-Fi.
                    int level = getWifiSignalLevel();
                    if (level >= 0) {
                        map.put("wifilevel", level);
                    }
                } else {
                    ALog.d("DeviceUtil", "没有可用网络");
                    connected = false;
                    map.put("status", "down");
                }

                AlinkApplication.postBroadcastEvent(new NetWorkStatusEvent(
                        map));
            } else {
                // wifi state or signal strength changed
                int level = getWifiSignalLevel();
                if (level >= 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("wifilevel", level);
                    AlinkApplication.postBroadcastEvent(new NetWorkStatusEvent(
                            map));
                }
            }
        }
    }
}
