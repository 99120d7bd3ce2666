/*
 * Adapts a business-request listener to a ResultCallBack. A successful response goes to
 * DevicePropertyRequests.parseDeviceList together with the same callback, and a failure is
 * reported as an error code and message.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.listener.ResultCallBack;

final class BusinessResultListener implements ALinkBusiness.IListener {
    final ResultCallBack callback;

    BusinessResultListener(ResultCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        DevicePropertyRequests.parseDeviceList(aLinkResponse, callback);
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // A null response or null result is reported with the fixed code "0000" and a generic
        // message instead of throwing.
        if (aLinkResponse == null || aLinkResponse.getResult() == null) {
            callback.onFailure("0000", "未知错误");
        } else {
            callback.onFailure(aLinkResponse.getResult().code, aLinkResponse.getResult().msg);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
