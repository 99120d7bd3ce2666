/*
 * Presenter that asks AlinkPhoneAPProvision to move a device in phone-AP mode onto the given
 * Wi-Fi. It reports the outcome to the view as a boolean and stops the device unicast when
 * destroyed.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.phoneap.AlinkPhoneAPProvision;
import com.aliyun.alink.page.adddevice.iviews.phoneap.IPhoneAPWiFiConfigActivity;
import com.aliyun.alink.utils.ALog;

public class PhoneApWifiConfigPresenter {

    private IPhoneAPWiFiConfigActivity view;
    private AlinkPhoneAPProvision provision;

    public PhoneApWifiConfigPresenter(IPhoneAPWiFiConfigActivity view) {
        this.view = view;
        provision = new AlinkPhoneAPProvision();
    }

    /**
     * An empty host or SSID returns silently, so the view gets no onSwitchResult call at all.
     */
    public void switchAP(String host, String ssid, String pwd, String security) {
        ALog.d("PhoneAPWiFiConfigPresenter", "switchAP(), host = " + host + " , ssid=" + ssid + ", pwd=***" + " ,security = " + security);
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ssid)) {
            return;
        }
        // Recreates the provision object if it is null, so switchAP does not depend on the
        // constructor's instance still being present.
        if (provision == null) {
            provision = new AlinkPhoneAPProvision();
        }
        // The failure string from the listener is only logged; the view receives just false.
        provision.switchAP(host, ssid, pwd, security, new AlinkPhoneAPProvision.ISwitchAPListenr() {
            @Override
            public void onSucc() {
                ALog.d("PhoneAPWiFiConfigPresenter", "switchAP(),onSucc");
                view.onSwitchResult(true);
            }

            @Override
            public void onFail(String s) {
                ALog.d("PhoneAPWiFiConfigPresenter", "switchAP(),onFail, s= " + s);
                view.onSwitchResult(false);
            }
        });
    }

    /**
     * Stops the provision's unicast but keeps the object, so a later switchAP reuses it.
     */
    public void destroy() {
        if (provision != null) {
            provision.stopDeviceUnicast();
        }
    }
}
