/*
 * Callback handing a view the refreshed list of WiFiModel entries.
 */
package com.aliyun.alink.page.adddevice.iviews.phoneap;

import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.phoneap.WiFiModel;

import java.util.List;

public interface IPhoneAPWiFiListActivity {
    void onWiFiListDataRefresh(List<WiFiModel> list);
}
