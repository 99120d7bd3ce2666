/*
 * Handles ALink responses for a ThomasBaseActivity. When the request's context is a
 * GetDeviceStatusRequest, the result data is turned into a DeviceStatus and passed to the
 * activity's dispatchDeviceStatus; failures are ignored.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.common.activity.ThomasBaseActivity;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.home.requests.GetDeviceStatusRequest;

public class DeviceStatusListener6 implements ALinkBusiness.IListener {
    final ThomasBaseActivity activity;

    public DeviceStatusListener6(ThomasBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aResponse) {
        // Responses to other request types that share this listener are skipped.
        if (aLinkRequest.getContext() instanceof GetDeviceStatusRequest){
            try {
                // The result data goes to a JSON string and back, so the object the response holds
                // is rebuilt as a DeviceStatus. A parse or dispatch exception is printed and
                // swallowed, so the activity just gets no update.
                DeviceStatus ds = JSON.parseObject(JSON.toJSONString(aResponse.getResult().data), DeviceStatus.class);
                activity.dispatchDeviceStatus(ds);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aErrorResponse) {

    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
