/*
 * Presenter that fetches the Wi-Fi list a phone-AP device reports through AlinkPhoneAPProvision
 * and hands it to the view. A timeout is delivered as a null list, and destory stops the device
 * unicast.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.phoneap.AlinkPhoneAPProvision;
import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.phoneap.WiFiModel;
import com.aliyun.alink.page.adddevice.iviews.phoneap.IPhoneAPWiFiListActivity;
import com.aliyun.alink.utils.ALog;

import java.util.List;

public class PhoneApWifiListPresenter {

    private IPhoneAPWiFiListActivity view;
    private AlinkPhoneAPProvision provision;

    public PhoneApWifiListPresenter(IPhoneAPWiFiListActivity view) {
        this.view = view;
        provision = new AlinkPhoneAPProvision();
    }

    /**
     * An empty host returns silently, with no refresh call to the view.
     */
    public void getWiFiList(final String host) {
        ALog.d("PhoneAPWiFiListPresenter", "getWiFiList(), host=" + host);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        if (provision == null) {
            provision = new AlinkPhoneAPProvision();
        }
        provision.getWiFiList(host, new AlinkPhoneAPProvision.IGetWiFiListListener() {
            @Override
            public void onResult(List<WiFiModel> list) {
                // Null, empty and populated lists all go to the view unchanged, so the view must
                // handle null and size 0 itself.
                if (list == null || list.size() == 0) {
                    view.onWiFiListDataRefresh(list);
                } else {
                    view.onWiFiListDataRefresh(list);
                }
            }

            @Override
            public void onTimeOut() {
                // A timeout is reported the same way as a null list, so the view cannot tell a
                // timeout apart from a null result.
                view.onWiFiListDataRefresh(null);
            }
        });
    }

    /**
     * Stops the provision's unicast when the provision exists; the object and the view reference
     * are kept.
     */
    public void destory() {
        if (provision == null) {
            return;
        }
        if (provision != null) {
            provision.stopDeviceUnicast();
        }
    }
}
