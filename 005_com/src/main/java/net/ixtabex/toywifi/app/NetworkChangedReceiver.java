/*
 * Reports the outcome of joining the Wi-Fi network named ssid. A network state change calls
 * onSuccess when the network is connected and the current SSID matches. A supplicant state change
 * calls onFail when its error extra is 1. It never unregisters itself, so later matching
 * broadcasts call the callback again.
 */
package net.ixtabex.toywifi.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.os.Parcelable;
import android.util.Log;

import com.pnf.dex2jar2;

import unnamed.ClassRefAnchor;
import unnamed.WifiHelper;

public class NetworkChangedReceiver extends BroadcastReceiver {
  final WifiHelper wifiHelper;
  private final String ssid;
  private final MyCallback callback;

  public NetworkChangedReceiver(WifiHelper wifiHelper, String ssid, MyCallback callback) {
    this.wifiHelper = wifiHelper;
    this.ssid = ssid;
    this.callback = callback;
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    dex2jar2.b(dex2jar2.a() ? 1 : 0);
    if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
      Parcelable networkInfo = intent.getParcelableExtra("networkInfo");
      Log.i("NetworkChangedReceiver", String.valueOf(networkInfo));
      // WifiManager reports an SSID in double quotes when it is valid UTF-8, so ssid Home is
      // compared as "Home" with the quotes.
      if ((networkInfo != null) && (((NetworkInfo) networkInfo).getState() == NetworkInfo.State.CONNECTED) && (("\"" + this.ssid + "\"").equals(WifiHelper.getWifiManager(this.wifiHelper).getConnectionInfo().getSSID())))
        this.callback.onSuccess("Success");
    } else if ("android.net.wifi.supplicant.STATE_CHANGE".equals(intent.getAction())) {
      // The supplicant state is read from the current connection only for logging; it does not
      // decide the outcome.
      SupplicantState supplicantState = WifiHelper.getWifiManager(this.wifiHelper).getConnectionInfo().getSupplicantState();
      // Defaults to -1 when the extra is absent, so such broadcasts never trigger onFail.
      int supplicantError = intent.getIntExtra("supplicantError", -1);
      Log.i("NetworkChangedReceiver", "SUPPLICANT_STATE_CHANGED_ACTION " + supplicantState + " " + supplicantError);
      // 1 is WifiManager.ERROR_AUTHENTICATING
      if (supplicantError == 1) {
        this.callback.onFail("ERROR_AUTHENTICATING");
      }
    }
  }
}
