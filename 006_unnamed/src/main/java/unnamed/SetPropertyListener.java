/*
 * Reduces a setDeviceProperty response to a success flag and a fixed message, so callers see
 * neither the server's code nor its description. needUISafety returns false here, unlike the bind,
 * register and get-property listeners, which return true.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.listener.ICallBack;

final class SetPropertyListener implements ALinkBusiness.IListener {
    final ICallBack callback;

    SetPropertyListener(ICallBack callBack) {
        this.callback = callBack;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        callback.onResult(true, "setDeviceProperty onSuccess");
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        callback.onResult(false, "setDeviceProperty onFailed");
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
