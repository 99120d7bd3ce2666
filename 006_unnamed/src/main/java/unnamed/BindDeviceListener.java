/*
 * Adapts the ALinkBusiness events of a user bind request to an IBindDeviceByUser callback. Each
 * outcome is logged with the response serialized to JSON. It is then forwarded with true for
 * success or false for failure, so the receiver decides what the result code means.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.AddDeviceCommonRequest;
import com.aliyun.alink.utils.ALog;

public final class BindDeviceListener implements ALinkBusiness.IListener {
    final AddDeviceCommonRequest.IBindDeviceByUser bindCallback;

    public BindDeviceListener(AddDeviceCommonRequest.IBindDeviceByUser user) {
        this.bindCallback = user;
    }

    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("AlinkWifi_AddDeviceCommonRequest", "bindDeviceByUser(),onSuccess,rsp=" + ALinkResponse.getJSONString(aLinkResponse));
        // The whole response is passed on so the receiver can read its result code.
        this.bindCallback.onResult(true, aLinkResponse);
    }

    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("AlinkWifi_AddDeviceCommonRequest", "bindDeviceByUser(),onFail,rsp=" + ALinkResponse.getJSONString(aLinkResponse));
        this.bindCallback.onResult(false, aLinkResponse);
    }

    public boolean needUISafety() {
        return true;
    }
}
