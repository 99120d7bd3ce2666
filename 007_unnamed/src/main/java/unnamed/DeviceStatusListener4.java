/*
 * Handles the getDeviceStatus reply on the settings page. It forwards the Wi-Fi name to the
 * presenter's handler as message 103, and handleMessage writes that name into the Wi-Fi row.
 */
package unnamed;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;

import java.util.HashMap;
import java.util.Map;

class DeviceStatusListener4 implements ALinkBusiness.IListener {

    final SecSettingPresenter page;

    DeviceStatusListener4(SecSettingPresenter secSettingPresenter) {
        this.page = secSettingPresenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        try {
            String resultString = JSON.toJSONString(aLinkResponse.getResult().data);
            // fastjson serializes a null data object as the text "null", so both checks skip a
            // reply without data.
            if (resultString != null && !resultString.equals("null")) {
                Map<String, String> resultMap = JSON.parseObject(resultString, HashMap.class);
                // The data is parsed twice: first as a plain map to test for the Wifi_Info key,
                // then into IPCDeviceStatus to read wifiName from its value map.
                if (resultMap.get("Wifi_Info") != null) {
                    IPCDeviceStatus deviceStatus = JSON.parseObject(resultString, IPCDeviceStatus.class);
                    String wifiName = (String) deviceStatus.getWifi_Info().getValue().get("wifiName");
                    if (page.handler != null) {
                        Message message = new Message();
                        message.what = 103;
                        message.obj = wifiName;
                        page.handler.sendMessage(message);
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
