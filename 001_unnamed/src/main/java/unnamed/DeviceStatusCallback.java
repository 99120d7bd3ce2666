/*
 * Listens for ALink request results on behalf of a DougActivity and forwards device status replies
 * to it. Only a success whose request context is a GetDeviceStatusRequest is acted on. The
 * response's result data is serialized back to JSON text, parsed as a DeviceStatus and passed to
 * handleDeviceStatus.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglasv2.DougActivity;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.home.requests.GetDeviceStatusRequest;

public class DeviceStatusCallback implements ALinkBusiness.IListener {

    final DougActivity activity;

    public DeviceStatusCallback(DougActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        if (request.getContext() instanceof GetDeviceStatusRequest) {
            try {
                // Round-tripping through a JSON string turns whatever untyped object the result
                // holds into a DeviceStatus. A parse or handler exception is printed and dropped,
                // so the activity receives no update for that reply.
                DeviceStatus theStatus = (DeviceStatus) JSON.parseObject(
                        JSON.toJSONString(response.getResult().data), DeviceStatus.class);
                activity.handleDeviceStatus(theStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failed requests are ignored here.
     */
    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {

    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
