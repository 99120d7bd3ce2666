/*
 * Turns the reply to a device-layout request into a GetDeviceLayoutDataEvent posted under the
 * event id given to the constructor. On success the response's inner data is serialized back to
 * JSON with fastjson and parsed as a list of DeviceLayoutDetail, of which only the first entry is
 * attached. Success, a parse error and failure all post an event, so a listener gets one reply per
 * request.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.speech.data.DeviceLayoutDetail;
import com.aliyun.alink.page.speech.event.GetDeviceLayoutDataEvent;
import com.pnf.dex2jar2;

import java.util.List;

public class GetDeviceLayoutIdListener extends BaseMTopListener2 {

    public GetDeviceLayoutIdListener(int eventId) {
        super(eventId);
        logTag += "GetDeviceLayoutIdListener";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        super.onSuccess(request, response);
        GetDeviceLayoutDataEvent getDeviceLayoutDataEvent = new GetDeviceLayoutDataEvent();
        // success is the inherited flag, read only after super.onSuccess has run.
        if (success) {
            getDeviceLayoutDataEvent.success = true;
            if (response.data == null) {
                //设备没有layout，就返回success = true
            } else {
                try {
                    // Going through a JSON string lets parseArray bind whatever object data.data
                    // holds; data that is not a JSON array makes it throw, and the catch below
                    // handles that.
                    String deviceInfoStr = JSONObject.toJSONString(response.data.data);
                    List<DeviceLayoutDetail> deviceLayoutDetailList = null;
                    if (!TextUtils.isEmpty(deviceInfoStr)) {
                        deviceLayoutDetailList = JSONObject.parseArray(deviceInfoStr, DeviceLayoutDetail.class);
                    }
                    if (deviceLayoutDetailList != null && deviceLayoutDetailList.size() > 0) {
                        // An empty or null list leaves deviceLayoutDetail unset while success
                        // stays true.
                        getDeviceLayoutDataEvent.deviceLayoutDetail = deviceLayoutDetailList.get(0);
                    }

                } catch (Exception e) {
                    logMessage("Parse DeviceLayoutData Json Error:" + e.toString());
                }
            }
        }
        AlinkApplication.postEvent(eventId, getDeviceLayoutDataEvent);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        super.onFailed(request, response);
        logMessage("put user config failed！");
        // This event is posted without setting success or deviceLayoutDetail.
        AlinkApplication.postEvent(eventId, new GetDeviceLayoutDataEvent());
    }
}
