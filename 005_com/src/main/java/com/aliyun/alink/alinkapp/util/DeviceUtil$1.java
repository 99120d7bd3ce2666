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

import unnamed.NetworkStatus;
import unnamed.WifiUtils;

public class DeviceUtil$1 extends BroadcastReceiver {
    final NetworkStatus networkMonitor;

    public DeviceUtil$1(NetworkStatus networkStatus) {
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
            if(networkInfo == null || !networkInfo.isAvailable()) {
                ALog.d("DeviceUtil", "没有可用网络");
                this.networkMonitor.isConnected = false;
                statusMap.put("status", "down");
            }
            else {
                String typeName = networkInfo.getTypeName();
                ALog.d("DeviceUtil", "当前网络名称：" + typeName);
                this.networkMonitor.isConnected = true;
                statusMap.put("status", "up");
                if(typeName.equals("WIFI")) {
                    statusMap.put("ssid", WifiUtils.getWifiSsid(AlinkApplication.getInstance()));
                }

                int wifiLevel = NetworkStatus.getWifiLevel(this.networkMonitor);
                if(wifiLevel >= 0) {
                    statusMap.put("wifilevel", Integer.valueOf(wifiLevel));
                }
            }

            AlinkApplication.postBroadcastEvent(new NetWorkStatusEvent(((Map)statusMap)));
        }
        else {
            int wifiLevel = NetworkStatus.getWifiLevel(this.networkMonitor);
            if(wifiLevel >= 0) {
                statusMap = new HashMap();
                statusMap.put("wifilevel", Integer.valueOf(wifiLevel));
                AlinkApplication.postBroadcastEvent(new NetWorkStatusEvent(((Map)statusMap)));
            }
        }
    }
}
