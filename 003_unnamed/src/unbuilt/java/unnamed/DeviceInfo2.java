/*
 * Lazily built singleton that gathers device and app details once from an Android Context: model,
 * SDK and OS release, app version name, a device identifier, software version and SIM operator
 * name. initData must run before getIMEI or getLocalMacAddress, because the MAC lookup reads the
 * application context that initData stores. The device id falls back to the Wi-Fi MAC address when
 * it is null or shorter than 11 characters. Text values are URL-encoded as UTF-8 through getUTF8.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceInfo2
{
  private static DeviceInfo2 instance = null;
  private boolean initialized = false;
  public String sdkVersion;
  public String osVersion;
  public String model;
  public String versionName;
  private String imei;
  private String userInfo;
  public String softwareVersion;
  public static String simOperator;
  public String clientVersion = "Andr_1.0.7";
  private Context appContext;

  public static DeviceInfo2 getInstance()
  {
    if (instance == null)
      instance = new DeviceInfo2();
    return instance;
  }

  public String getIMEI() {
    // Fall back to the MAC address when no usable device id is available
    if (imei == null) {
      imei = getLocalMacAddress();
    }
    else if (imei.length() < 11) {
      imei = getLocalMacAddress();
    }

    return imei;
  }

  /**
   * Null input gives an empty string, and an encoding failure also leaves the result empty. For
   * example, "a b" becomes "a+b".
   */
  public static String getUTF8(String text)
  {
    String result = "";

    if (text != null) {
      try {
        result = URLEncoder.encode(text, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    return result;
  }

  public void setUserInfo(String info) {
    userInfo = ("Andr_API_1.0.6_QUNA_" + getUTF8(info));
  }

  public String getUserInfo() {
    // A first read without an earlier set yields the prefix followed by an empty encoded string.
    if (userInfo == null) setUserInfo("");

    return userInfo;
  }

  public String getVersionName(Context context) {
    PackageManager packageManager = context.getPackageManager();

    String versionName = "";
    try
    {
      versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return versionName;
  }

  public String getLocalMacAddress()
  {
    WifiManager wifi = (WifiManager)this.appContext.getSystemService("wifi");
    if (wifi != null) {
      WifiInfo info = wifi.getConnectionInfo();
      return info.getMacAddress(); }
    return "";
  }

  public void initData(Context context) {
    // Only the first call with a non-null context does any work, and every later call returns at
    // once.
    if ((this.initialized) || (context == null))
      return;
    this.initialized = true;
    this.appContext = context.getApplicationContext();

    if (ConnectivityHolder.connectivityManager == null)
    {
      ConnectivityHolder.connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
    }

    model = Build.MODEL; sdkVersion = Build.VERSION.SDK; osVersion = Build.VERSION.RELEASE;
    versionName = getVersionName(context);

    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");

    telephonyManager.getCallState();

    imei = telephonyManager.getDeviceId();

    if (imei == null) {
      imei = getLocalMacAddress();
    } else if (imei.length() < 11)
    {
      imei = getLocalMacAddress();
    }

    this.softwareVersion = telephonyManager.getDeviceSoftwareVersion();

    simOperator = telephonyManager.getSimOperatorName();

    simOperator = getUTF8(simOperator);
    // An operator name that encodes to an empty string is stored as the literal text null.
    if (simOperator.length() == 0)
      simOperator = "null";
  }
}
