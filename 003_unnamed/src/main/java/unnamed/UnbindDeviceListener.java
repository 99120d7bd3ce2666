/*
 * Handles an unbind-device reply. On result code "1000" it takes the uuid sent in the request
 * parameters and drops the first device with that uuid, ignoring case, from the list
 * DeviceBusiness returns. It then writes the list back. After that it posts a
 * GuideDeviceQueryEvent built with 10 and an unbind flag. Non-"1000" replies and transport
 * failures post the event with the base class's errorMessage.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.device.data.DeviceData;
import com.aliyun.alink.page.guide.event.GuideDeviceQueryEvent;
import com.aliyun.alink.utils.ALog;

import java.util.List;
import java.util.Map;

/**
 * 监听返回的解绑设备结果的listener
 */
public class UnbindDeviceListener extends BaseListener {
    /**
     * Used only for the exception log in removeDeviceFromList; log() writes under the base class's
     * tag.
     */
    private final String logTag = "ABListenerUnBindDevice";

    public UnbindDeviceListener(int eventType) {
        super(eventType);
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onSuccess(aLinkRequest, aLinkResponse);
        GuideDeviceQueryEvent event;
        if (this.success) {
            log("save room success");
            event = new GuideDeviceQueryEvent(10);
            event.setUnBindDeviceFlag(true);

            // 后台解绑成功，需要将本地设备缓存列表中该设备删除
            removeDeviceFromList(aLinkRequest);
            log("unbind device success");
        } else {
            log("unbind device failed");
            event = new GuideDeviceQueryEvent(this.errorMessage, 10);
            event.setUnBindDeviceFlag(false);
        }
        log("post unbind device event");
        AlinkApplication.postEvent(this.eventType, event);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        super.onFailed(aLinkRequest, aLinkResponse);
        super.onFailed(aLinkRequest, aLinkResponse);
        log("unbind device faild");
        // The unbind flag is not set on this path.
        GuideDeviceQueryEvent event = new GuideDeviceQueryEvent(this.errorMessage, 10);
        AlinkApplication.postEvent(this.eventType, event);
    }

    private void removeDeviceFromList(ALinkRequest aLinkRequest) {
        if (null == aLinkRequest) {
            return;
        }

        String uuid = null;
        try {
            // The request params must be a Map. Any other type throws ClassCastException, which is
            // logged and leaves uuid null.
            Map param = (Map)aLinkRequest.getParams();
            if (null != param) {
                uuid = (String)param.get("uuid");
            }
        } catch (Exception e) {
            ALog.e(logTag, "removeDeviceFromDeviceBusiness()", e);
        } finally {
            // This return in finally runs after a failed cast or a missing key as well, so the
            // method ends whenever uuid is null or empty.
            if (TextUtils.isEmpty(uuid)) {
                return;
            }
        }

        List<DeviceData> deviceList = new DeviceBusiness().getDeviceList();
        if (null == deviceList || deviceList.size() <=0) {
            return;
        }

        int size = deviceList.size();
        int index = -1;
        for (int i=0; i<size; i++) {
            // Matching ignores case and stops at the first hit, so only one entry is removed even
            // if several share the uuid.
            if (uuid.equalsIgnoreCase(deviceList.get(i).uuid)) {
                index = i;
                break;
            }
        }
        // The list is written back only when a device was actually removed.
        if (index >= 0) {
            deviceList.remove(index);
            new DeviceBusiness().updateDeviceList(deviceList, false);
        }
    }
}
