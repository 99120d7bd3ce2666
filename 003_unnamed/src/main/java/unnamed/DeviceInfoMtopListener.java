/*
 * Turns the response of a device info query into a GuideDeviceQueryEvent and posts it under
 * requestId. The base onSuccess runs first and sets success. On success, the payload is
 * re-serialized with fastjson and parsed into a DeviceInfo that is attached to the event; on
 * failure, the event's flag is set false. Both callbacks post exactly one event, so whoever waits
 * on that id gets a result however the request ends.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.guide.event.GuideDeviceQueryEvent;

public class DeviceInfoMtopListener extends BaseMtopListener {

    public DeviceInfoMtopListener(int requestId) {
        super(requestId);
    }

    @Override
    public void onSuccess(IMTopRequest input, MTopResponse out) {
        super.onSuccess(input, out);
        GuideDeviceQueryEvent mGuideDeviceQueryEvent = new GuideDeviceQueryEvent(11);
        if (success == true) { // 成功
            try {
                // A conversion error is only logged, and the event is still posted with neither
                // the flag nor the DeviceInfo set.
                if (out.data != null) {
                    String dates = JSONObject.toJSONString(out.data.data);
                    DeviceInfo deviceInfo = JSONObject.parseObject(dates,
                        DeviceInfo.class);
                    log("device info:" + deviceInfo.toString());
                    mGuideDeviceQueryEvent.setDeviceInfoFlag(true);
                    mGuideDeviceQueryEvent.setmDeviceInfo(deviceInfo);
                }
            } catch (Exception e) {
                log("parse get deviceinfo json error:" + e.toString());
            }

        } else { // 失败
            log("get device info error");
            mGuideDeviceQueryEvent.setDeviceInfoFlag(false);
        }
        log("post get device info  event");
        AlinkApplication.postEvent(requestId, mGuideDeviceQueryEvent);
    }

    @Override
    public void onFailed(IMTopRequest input, MTopResponse output) {
        super.onFailed(input, output);
        log("get device info faild");
        // errorMessage is filled only by the base onSuccess, so here it holds its initial value
        // unless onSuccess ran earlier on this instance.
        GuideDeviceQueryEvent mGuideDeviceQueryEvent = new GuideDeviceQueryEvent(
            errorMessage, 11);
        AlinkApplication.postEvent(requestId, mGuideDeviceQueryEvent);
    }
}
