/*
 * Applies the device status reply to the setting panel. The reply data is serialized to JSON once,
 * then checked as a plain map for three keys: Pic_Revert sets the flip flag and its switch,
 * Wifi_Info stores and shows the IP address and network name, and IPC_Close sets the camera
 * switch. Each key that is present reparses the JSON as IPCDeviceStatus. An exception in any step
 * is printed and skips the keys after it. needUISafety returns true.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.bean.IPCSingleValue;
import com.aliyun.alink.page.ipc.view.SettingPanelActivity;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

public class SettingPanelResponseListener implements MTopBusiness.IListener {
    final SettingPanelActivity activity;

    public SettingPanelResponseListener(final SettingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // A null response or null data ends the call silently.
        if (response != null && response.data != null) {
            try {
                ALog.i("SettingPanelActivity", "==Response = " + response.data.data);

                // fastjson writes the text "null" for null data, so the check below stops there
                // before the map parse.
                String statusData = JSON.toJSONString(response.data.data);

                if (statusData == null || statusData.equals("null")) {
                    return ;
                }

                HashMap hashMap  = JSON.parseObject(statusData, HashMap.class);

                if (hashMap.get("Pic_Revert") != null) {
                    IPCDeviceStatus status = JSON.parseObject(statusData, IPCDeviceStatus.class);
                    // Only the value "0" means not reversed; for example "1", any other text, or a
                    // null value all set revertCamera to true.
                    final boolean revertCamera = !"0".equals(status.getPic_Revert().getValue());
                    SettingPanelActivity.setRevertCamera(activity, revertCamera);
                    SettingPanelActivity.setCheckedSilentlyFor(activity, SettingPanelActivity.getRevertCamera(activity),
                            SettingPanelActivity.isRevertCamera(activity));
                }

                if (hashMap.get("Wifi_Info") != null) {
                    IPCDeviceStatus status = JSON.parseObject(statusData, IPCDeviceStatus.class);
                    Map<String, Object> wifiInfo = status.getWifi_Info().getValue();
                    // A null value map is replaced with an empty one, so ip and wifiName read as
                    // null and the views below keep their current text.
                    if (wifiInfo == null) {
                        wifiInfo = new HashMap<String, Object>();
                    }
                    // The casts expect ip and wifiName to be strings; any other type throws
                    // ClassCastException, which the catch below handles, and IPC_Close is then
                    // skipped.
                    SettingPanelActivity.setIpAddress(activity, (String) wifiInfo.get("ip"));
                    SettingPanelActivity.setSsid(activity, (String) wifiInfo.get("wifiName"));

                    // Each view is updated only when it exists and its stored value is non-empty.
                    if (SettingPanelActivity.getIpAddressView(activity) != null && !TextUtils.isEmpty(SettingPanelActivity.getIpAddress(activity))) {
                        SettingPanelActivity.getIpAddressView(activity).setText(SettingPanelActivity.getIpAddress(activity));
                    }

                    if (SettingPanelActivity.getWifiNameView(activity) != null && !TextUtils.isEmpty(SettingPanelActivity.getSsid(activity))) {
                        SettingPanelActivity.getWifiNameView(activity).setText(SettingPanelActivity.getSsid(activity));
                    }

                    ALog.i("SettingPanelActivity", "ip = " + SettingPanelActivity.getIpAddress(activity));
                }

                if (hashMap.get("IPC_Close") != null) {
                    IPCDeviceStatus status = JSON.parseObject(statusData, IPCDeviceStatus.class);
                    IPCSingleValue closeStatus = status.getIPC_Close();
                    // With a null IPC_Close object the camera flag keeps its previous value, but
                    // it is still pushed to the switch button below.
                    if (closeStatus != null) {
                        String value = closeStatus.getValue();
                        // Only "1" turns the camera switch off; any other value turns it on.
                        if ("1".equals(value)) {
                            SettingPanelActivity.setSwitchCamera(activity, false);
                        } else {
                            SettingPanelActivity.setSwitchCamera(activity, true);
                        }
                    }

                    SettingPanelActivity.setCheckedSilentlyFor(activity, SettingPanelActivity.getSwitchCameraButton(activity),
                            SettingPanelActivity.isSwitchCamera(activity));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        // Logs the error code, or "null" when the response or its data is missing.
        ALog.i("SettingPanelActivity", "//onFailed response = " + (response == null ? "null" : response.data == null ? "null" : response.data.code));
    }
}
