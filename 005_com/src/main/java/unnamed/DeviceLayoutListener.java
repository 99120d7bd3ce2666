/*
 * Turns a device-layout MTOP reply into a GetDeviceLayoutDataEvent posted under listenerId. Each
 * callback posts one event whether the reply succeeded or failed. The success path depends on the
 * base class having set succeeded before this class reads it.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.speech.data.DeviceLayoutDetail;
import com.aliyun.alink.page.speech.event.GetDeviceLayoutDataEvent;

import java.util.List;

public class DeviceLayoutListener extends BaseMTopListener3 {

    public DeviceLayoutListener(int listenerId) {
        super(listenerId);
        // Produces the log tag "BaseListener-GetDeviceLayoutIdListener".
        logTag = logTag + "GetDeviceLayoutIdListener";

    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // Must run first, because it sets the succeeded flag that the next check reads.
        super.onSuccess(request, response);

        GetDeviceLayoutDataEvent getDeviceLayoutDataEvent = new GetDeviceLayoutDataEvent();
        if (succeeded) {
            getDeviceLayoutDataEvent.success = true;

            if (response.data != null) {
                try {
                    // Round-trips response.data.data through JSON text so fastjson can bind it as
                    // a list. Only the first element is kept, and an empty list leaves
                    // deviceLayoutDetail unset.
                    String jsonString = JSONObject.toJSONString(response.data.data);
                    List<DeviceLayoutDetail> deviceLayoutDetails = null;
                    if (!TextUtils.isEmpty(jsonString)) {
                        deviceLayoutDetails = JSONObject.parseArray(jsonString, DeviceLayoutDetail.class);
                    }
                    if (null != deviceLayoutDetails && 0 < deviceLayoutDetails.size()) {
                        getDeviceLayoutDataEvent.deviceLayoutDetail = deviceLayoutDetails.get(0);
                    }

                } catch (Exception e) {
                    log("Parse DeviceLayoutData Json Error:" + e.toString());
                }
            }
        }
        AlinkApplication.postEvent(listenerId, getDeviceLayoutDataEvent);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        log("put user config failed！");

        // Posted with none of its fields set.
        GetDeviceLayoutDataEvent getDeviceLayoutDataEvent = new GetDeviceLayoutDataEvent();
        AlinkApplication.postEvent(listenerId, getDeviceLayoutDataEvent);
    }
}
