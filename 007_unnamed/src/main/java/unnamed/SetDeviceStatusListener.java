/*
 * Only logs the outcome of a device status change under the "SecHomeUIPresenter" tag. Nothing on
 * the presenter is read or changed, and needUISafety returns false.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

class SetDeviceStatusListener implements ALinkBusiness.IListener {
    final SceneDetailPresenter presenter;

    SetDeviceStatusListener(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecHomeUIPresenter", "setDeviceStatus success :" + JSON.toJSONString(aLinkResponse.getResult()));
    }

    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // On a failed call, a null response logs "null" as the result instead of throwing.
        ALog.d("SecHomeUIPresenter", "setDeviceStatus fail :" + JSON.toJSONString(aLinkResponse == null ? null : aLinkResponse.getResult()));
    }

    public boolean needUISafety() {
        return false;
    }
}
