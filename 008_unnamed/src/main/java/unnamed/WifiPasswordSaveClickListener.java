/*
 * Validates and saves the Wi-Fi name and password for one band, and the activity's wifi type picks
 * that band. If nothing changed, the screen just closes. Otherwise the name and password are
 * checked, and the first failure shows a toast and returns. On success the activity's setting and
 * security objects are updated in place. Each is wrapped with a timestamp, and both are sent in
 * one router status update under band-specific keys.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.page.router.common.data.WifiSecurityData;
import com.aliyun.alink.page.router.common.data.WifiSettingData;
import com.aliyun.alink.page.router.setting.detail.WifiPasswordSettingActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouterRes.Id;

public class WifiPasswordSaveClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final WifiPasswordSettingActivity activity;

    public WifiPasswordSaveClickListener(WifiPasswordSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickSaveWifiPwdBtn");

        if (!WifiPasswordSettingActivity.isSettingChanged(activity)) {
            activity.finish();
        } else {
            String name = WifiPasswordSettingActivity.getSsidEdit(activity).getText().toString();
            String pwd = WifiPasswordSettingActivity.getPasswordEdit(activity).getText().toString();

            // The name may be 1 to 32 chars. It gets no character check; only the password does.
            if (name.length() < 1 || name.length() > 32) {
                Toast.makeText(activity, Id.wifiNameLengthTip, Toast.LENGTH_SHORT).show();
                return;
            }

            // Password length must be 8 to 31 inclusive, so "1234567", at 7 chars, fails here.
            if (pwd.length() < 8 || pwd.length() > 31) {
                Toast.makeText(activity, activity.getString(Id.wifiPasswordFormatTip,
                                new Object[] { ", ' \" \\ & 汉字" }),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // Check if contains ' , " \ & or non-ASCII character
            final String forbiddenChars = "\'\"\\&,";
            for (int i = 0; i < pwd.length(); i++) {
                char c = pwd.charAt(i);
                // Same rule as the admin password: the listed punctuation and any char above 126
                // are rejected. So "wifi&pass" fails at '&'.
                if (forbiddenChars.indexOf(c) != -1 || c > 126) {
                    Toast.makeText(
                            activity,
                            activity.getString(Id.wifiPasswordFormatTip,
                                    new Object[] { ", ' \" \\ & 汉字" }),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Created when the activity holds none, so the assignments below always have an object
            // to write to.
            if (WifiPasswordSettingActivity.getWifiSetting(activity) == null) {
                WifiPasswordSettingActivity.setWifiSetting(activity, new WifiSettingData());
            }
            WifiPasswordSettingActivity.getWifiSetting(activity).ssid = name;
            // Checking the hide-SSID box sends ssidBroadcast "0"; leaving it unchecked sends "1".
            WifiPasswordSettingActivity.getWifiSetting(activity).ssidBroadcast = WifiPasswordSettingActivity
                    .getHideSsidCheck(activity).isChecked() ? "0" : "1";

            if (WifiPasswordSettingActivity.getWifiSecurity(activity) == null) {
                WifiPasswordSettingActivity.setWifiSecurity(activity, new WifiSecurityData());
            }
            WifiPasswordSettingActivity.getWifiSecurity(activity).passphrase = pwd;
            // turn on password if it's not on
            if (WifiPasswordSettingActivity.getWifiSecurity(activity).enabled
                    .equals("0")) {
                // Type and encryption are set only when security was off ("0"). If it is already
                // on, its existing type and encryption are kept and only the passphrase changes.
                WifiPasswordSettingActivity.getWifiSecurity(activity).enabled = "1";
                WifiPasswordSettingActivity.getWifiSecurity(activity).type = "WPA+2";
                WifiPasswordSettingActivity.getWifiSecurity(activity).encryption = "AES+TKIP";
            }
            Map<String, Object> wlanSetting = new HashMap<String, Object>();
            Map<String, Object> wlanSettingValue = new HashMap<String, Object>();
            // Each value map holds the object under "value" and a millisecond timestamp string
            // under "when".
            wlanSettingValue.put("value", WifiPasswordSettingActivity.getWifiSetting(activity));
            wlanSettingValue.put("when", "" + System.currentTimeMillis());
            Map<String, Object> wlanSecurityValue = new HashMap<String, Object>();
            wlanSecurityValue.put("value", WifiPasswordSettingActivity.getWifiSecurity(activity));
            wlanSecurityValue.put("when", "" + System.currentTimeMillis());
            // Any wifi type other than "type_24g" is sent under the 5g keys.
            if (WifiPasswordSettingActivity.getWifiType(activity).equals("type_24g")) {
                wlanSetting.put("wlanSetting24g", wlanSettingValue);
                wlanSetting.put("wlanSecurity24g", wlanSecurityValue);
            } else {
                wlanSetting.put("wlanSetting5g", wlanSettingValue);
                wlanSetting.put("wlanSecurity5g", wlanSecurityValue);
            }
            RouterMtopApi.updateRouterStatus(WifiPasswordSettingActivity.getStatusListener(activity), wlanSetting);
            WifiPasswordSettingActivity.showLoading(activity, Id.waitingTip);
        }
    }

}
