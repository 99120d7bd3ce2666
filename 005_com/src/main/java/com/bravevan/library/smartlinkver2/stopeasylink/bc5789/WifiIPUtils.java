/*
 * Reads Wi-Fi state through Android's WifiManager and turns the packed int addresses it reports
 * into dotted IPv4 text. There are helpers for the device's own address and for the DHCP gateway,
 * plus small string helpers for stripping quotes and hex encoding. The get* methods return null
 * when the context, the manager or its info is missing, or when Wi-Fi is off. The make* methods
 * and getConnectedWifiInfo make no such checks.
 */
package com.bravevan.library.smartlinkver2.stopeasylink.bc5789;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiIPUtils {
    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    public static String getWifiIP(Context ctx) {
        if (ctx == null) {
            return null;
        }

        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);

        if (wifi == null) {
            return null;
        }

        // Wi-Fi being off gives null rather than whatever address the manager still reports.
        if (!wifi.isWifiEnabled()) {
            return null;
        }

        WifiInfo info = wifi.getConnectionInfo();

        if (info == null) {
            return null;
        }

        return intToIp(info.getIpAddress());
    }


    //获得内网ip地址
    public static String getDhcpIP(Context ctx) {
        if (ctx == null) {
            return null;
        }

        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);

        if (wifi == null) {
            return null;
        }

        if (!wifi.isWifiEnabled()) {
            return null;
        }

        DhcpInfo info = wifi.getDhcpInfo();
        if (info == null) {
            return null;
        }

        // Decodes the gateway field of the DHCP info with the same low-byte-first order.
        return intToIp(info.gateway);
    }


    /**
     * 取出链接的wiifi的信息
     */

    public static WifiInfo getConnectedWifiInfo(Context ctx) {
        // "wifi" is the value of Context.WIFI_SERVICE. A null context or manager throws
        // NullPointerException here instead of returning null.
        WifiManager wifiManager = (WifiManager) ctx.getSystemService("wifi");
        return wifiManager.getConnectionInfo();
    }

    /**
     * Removes at most one quote at each end, e.g. "\"Home\"" gives Home. A lone quote becomes ""
     * because the first strip leaves nothing to end with a quote.
     */
    public static String trimQuotation(String str) {
        if (str == null) {
            return null;
        } else {
            if (str.startsWith("\"")) {
                str = str.substring(1);
            }

            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }

            return str;
        }
    }


    //把Wifi的IP地址整数换成ipv4的ip地址

    public static String makeIPV4IP(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        int ipAsInt = wifiManager.getConnectionInfo().getIpAddress();
        // Gives the same result as intToIp, but with no null or Wi-Fi-enabled checks.
        return String.format("%d.%d.%d.%d", new Object[]{Integer.valueOf(ipAsInt & 255), Integer.valueOf(ipAsInt >> 8 & 255), Integer.valueOf(ipAsInt >> 16 & 255), Integer.valueOf(ipAsInt >> 24 & 255)});
    }

    //字节数组转换成十六进制字符串

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null) {
            return null;
        } else {
            for (int i = 0; i < src.length; ++i) {
                // Masking with 255 turns signed bytes into 0..255, so -1 gives "ff", and a zero is
                // padded in so that 10 gives "0a". Null input gives null and an empty array gives
                // "".
                int v = src[i] & 255;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }

                stringBuilder.append(hv);
            }

            return stringBuilder.toString();
        }
    }

    //找出DHCP（网关）ip地址
    public static String makeDHCPIP(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // Unlike getDhcpIP, there is no check for a null manager or DHCP info. The shift by 0
        // keeps the same low-byte-first order.
        int gateway = dhcpInfo.gateway;
        return (new StringBuffer()).append((gateway >> 0 & 255) + ".").append((gateway >> 8 & 255) + ".").append((gateway >> 16 & 255) + ".").append(gateway >> 24 & 255).toString();
    }

}
