/*
 * Reads Wi-Fi details through a static WifiManager and a WifiInfo snapshot that checkNull either
 * creates or refreshes before most getters read it. getWifiMac keeps the last valid MAC in
 * SharedPreferences and falls back to it when no valid MAC can be read. getActive refreshes the
 * snapshot itself and reports the Wi-Fi state as the text "true" or "false". getIPAddress does not
 * use Wi-Fi state at all and scans the network interfaces.
 */
package com.ali.user.mobile.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.AliUserLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.regex.Pattern;

/**
 * 网络信息收集
 *
 */
public class NetWorkInfoUtil {

    private static final String TAG = "NetWorkInfoUtil";
    private static WifiManager mWifiManager;
    private static WifiInfo mWifiInfo;

    /**
     * Accepts only six colon-separated pairs of uppercase hex digits, which is why the MAC is
     * uppercased before it is matched.
     */
    private static final Pattern pattern = Pattern.compile("^([0-9A-F]{2}:){5}([0-9A-F]{2})$");

    /**
     * Without an application context, nothing is set and the fields stay null. mWifiInfo is a
     * snapshot from this call. checkNull re-inits when mWifiManager is null and otherwise
     * refreshes the snapshot.
     */
    public static void init() {

        if (null != DataProviderFactory.getApplicationContext()) {

            mWifiManager = (WifiManager) DataProviderFactory.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mWifiInfo = mWifiManager.getConnectionInfo();
        }
    }



    /**
     * 获取网络mac address
     * @return 网络mac address
     */
    @SuppressLint("DefaultLocale")
    public static String getWifiMac() {

        String wifiMac = null;
        checkNull();

        try {
            // A MAC is read only while Wi-Fi is enabled. An all-zero or malformed address becomes
            // "", so it goes to the stored fallback below.
            if (null != mWifiManager && mWifiManager.isWifiEnabled() && null != mWifiInfo) {
                wifiMac = mWifiInfo.getMacAddress().toUpperCase().trim();
                if ("00:00:00:00:00:00".equals(wifiMac) || !pattern.matcher(wifiMac).matches()) {
                    wifiMac = "";
                }
            }

            // A valid MAC overwrites the stored copy. Otherwise the last stored one is returned;
            // it may be null, and the finally block then turns it into "".
            if (null != wifiMac && !"".equals(wifiMac)) {
                SharedPreferences shared = DataProviderFactory.getApplicationContext().getSharedPreferences(
                        DeviceInfoUtil.MAC_ADDRESS, Context.MODE_PRIVATE);
                Editor editor = shared.edit();
                editor.putString(DeviceInfoUtil.MAC_ADDRESS, wifiMac);
                editor.commit();
            } else {
                wifiMac = DataProviderFactory.getApplicationContext().getSharedPreferences(DeviceInfoUtil.MAC_ADDRESS,
                        Context.MODE_PRIVATE).getString(DeviceInfoUtil.MAC_ADDRESS, null);
            }
        } catch (Exception e) {
            AliUserLog.e(TAG, "NetWorkInfoUtil.getWifiMac()", e);
        } finally {
            if (null == wifiMac) {
                wifiMac = "";
            }
        }
        return wifiMac;
    }

    /**
     * 得到路由器名
     *
     * @return wifi路由器名
     */
    public static String getWifiNodeName() {
        // Returns the same value as getSsid.
        return getSsid();
    }

    /**
     * 得到路由器BSSID
     *
     * @return 路由器BSSID
     */
    public static String getBssid() {
        checkNull();

        String bssid = null;

        try {

            // Without a snapshot, for example when init found no application context, the result
            // is "". A null BSSID also gives "".
            if (null == mWifiInfo) {
                return "";
            }
            bssid = mWifiInfo.getBSSID();
        } catch (Exception e) {
            AliUserLog.e(TAG, "NetWorkInfoUtil.getBssid()", e);
        }
        return null != bssid ? bssid.trim() : "";
    }

    /**
     * 获得路由器名称
     *
     * @return 路由器名称
     */
    public static String getSsid() {
        checkNull();
        String ssid = null;
        try {
            if (null == mWifiInfo) {
                return "";
            }
            // Returned as the platform reports it, only trimmed; a null SSID gives "".
            ssid = mWifiInfo.getSSID();
        } catch (Exception e) {
            AliUserLog.e(TAG, "NetWorkInfoUtil.getSsid()", e);
        }
        return null != ssid ? ssid.trim() : "";
    }

    /**
     * 是否有wifi连接
     *
     * @return 是否有wifi连接
     */
    public static String getActive() {
        // Refreshes the snapshot only when the manager already exists and does not call checkNull,
        // so before any init the result is "false". "true" needs Wi-Fi enabled and a non-zero IP
        // address in the snapshot.
        if (null != mWifiManager) {
            mWifiInfo = mWifiManager.getConnectionInfo();
        }
        int result = (null == mWifiInfo ? 0 : mWifiInfo.getIpAddress());
        return (null != mWifiManager && mWifiManager.isWifiEnabled() && 0 != result) + "";
    }

    /**
     * 获取IP地址
     *
     * @return IP地址
     */
    public static String getIPAddress() {

        String ip = null;
        try {
            // Walks the interfaces in enumeration order and returns the first non-loopback address
            // found, which may be IPv4 or IPv6. If there is none, or enumeration fails, the result
            // is null.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ip = inetAddress.getHostAddress().toString();
                        return ip;
                    }
                }
            }
        } catch (Exception e) {
            AliUserLog.e(TAG, "NetWorkInfoUtil.getIPAddress()", e);
        }
        return ip;
    }

    private static void checkNull() {
        if (null == mWifiManager) {
            init();
        } else {
            mWifiInfo = mWifiManager.getConnectionInfo();
        }
    }
}
