/*
 * Turns network broadcasts into NetWorkStatusEvent posts carrying a map of status, Wi-Fi SSID and
 * signal level, and records the up/down state in the shared AlinkNetWorkStatus. A
 * connectivity-change action rebuilds the full map; any other action posts only the Wi-Fi level,
 * and only when that level is non-negative.
 */
package com.aliyun.alink.alinkapp.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import unnamed.AlinkHelper;

public class NetworkStatusReceiver extends BroadcastReceiver {
    /**
     * Shared monitor whose connected flag this receiver sets and which getWifiLevel is given to
     * read the level from.
     */
    final AlinkNetWorkStatus networkMonitor;

    public NetworkStatusReceiver(AlinkNetWorkStatus networkStatus) {
        super();
        this.networkMonitor = networkStatus;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HashMap statusMap;
        if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            ALog.d("DeviceUtil", "网络状态已经改变");
            NetworkInfo networkInfo = ((ConnectivityManager)context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
            statusMap = new HashMap();
            // A null active network counts as no network, so the map holds only "down" with no
            // ssid or level.
            if(networkInfo == null || !networkInfo.isAvailable()) {
                ALog.d("DeviceUtil", "没有可用网络");
                this.networkMonitor.connected = false;
                statusMap.put("status", "down");
            }
            else {
                String typeName = networkInfo.getTypeName();
                ALog.d("DeviceUtil", "当前网络名称：" + typeName);
                this.networkMonitor.connected = true;
                statusMap.put("status", "up");
                // The SSID is added only when the type name is exactly "WIFI", but the level is
                // still checked for any connected type.
                if(typeName.equals("WIFI")) {
                    statusMap.put("ssid", AlinkHelper.getWifiSsid(AlinkApplication.getInstance()));
                }

                int wifiLevel = AlinkNetWorkStatus.getWifiLevel(this.networkMonitor);
                // A negative level means no reading, so the key is left out rather than posting a
                // negative value.
                if(wifiLevel >= 0) {
                    statusMap.put("wifilevel", Integer.valueOf(wifiLevel));
                }
            }

            AlinkApplication.postBroadcastEvent(new NetWorkStatusEvent(((Map)statusMap)));
        }
        else {
            // For any other action, listeners get a map with "wifilevel" alone and no "status"
            // key, and nothing is posted if the level is negative.
            int wifiLevel = AlinkNetWorkStatus.getWifiLevel(this.networkMonitor);
            if(wifiLevel >= 0) {
                statusMap = new HashMap();
                statusMap.put("wifilevel", Integer.valueOf(wifiLevel));
                AlinkApplication.postBroadcastEvent(new NetWorkStatusEvent(((Map)statusMap)));
            }
        }
    }
}
