/*
 * Static Android network helpers: check connectivity, read the Wi-Fi address and DHCP gateway as
 * dotted strings, convert int addresses whose lowest byte is the first octet, classify a MAC by
 * prefix, and truncate numeric strings.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NetUtils {

    /** 将ip地址的整数形式转换成ip形式 */
    /** Whether the phone is on a network. */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when the service is missing or no network is active.
        return info != null && info.isConnected();
    }

    public static String intToIp(int i) {
        return (i & 0xFF)+"."+
                ((i >> 8) & 0xFF)+"."+
                ((i >> 16) & 0xFF)+"."+
                (i >> 24 & 0xFF)+"";
    }
    /** 将ip地址的整数形式转换成广播地址形式（最后一段为255） */
    public static String intToIp255(int i) {
        return (i & 0xFF)+"."+
                ((i >> 8) & 0xFF)+"."+
                ((i >> 16) & 0xFF)+"."+
                "255";
    }


    public static String getIp(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ipAddress = wm.getConnectionInfo().getIpAddress();
        // Formatter.formatIpAddress reads the int in the same lowest-byte-first order.
        return FormatIP(ipAddress);
    }

    public static String getGateWay(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int gateWay = wm.getDhcpInfo().gateway;
        return FormatIP(gateWay);
    }

    public static String FormatIP(int ipAddress) {
        return Formatter.formatIpAddress(ipAddress);
    }

    public static int checkMac(String mac) {

        // Case-sensitive prefix test: 00:15:AA gives 1 and anything else gives 2.
        if (mac.startsWith("00:15")){
            return 1;
        }else {
            return 2;
        }

    }



    public static String getData(String data,int smalls,String power) {
        String realData;
        if (data!= null && !"".equals(data)) {
            float f = Float.parseFloat(data);
            // Float.toString keeps the float's short decimal form, and DOWN truncates toward zero:
            // "3.149" with 2 gives 3.14. Null or empty gives "0", and text that is not a number
            // throws NumberFormatException.
            BigDecimal bg = new BigDecimal(Float.toString(f));
            realData = bg.setScale(smalls, RoundingMode.DOWN).doubleValue() + "";
            // With power "p", values below 0.3, negatives included, become "0.0".
            if("p".equals(power)&& Double.parseDouble(realData)<0.3) {
                realData = "0.0";
            }
        } else {
            realData="0";
        }
        return realData;
    }

}
