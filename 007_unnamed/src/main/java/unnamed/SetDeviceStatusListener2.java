/*
 * Logging-only listener for the setDeviceStatus request of the scene detail page. Success and
 * failure each log a status line, the request and the result as JSON, and change no state.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.presenters.SecSceneDetailPresenter;
import com.aliyun.alink.utils.ALog;

public class SetDeviceStatusListener2 implements ALinkBusiness.IListener {

    final SecSceneDetailPresenter presenter;

    public SetDeviceStatusListener2(SecSceneDetailPresenter secSceneDetailPresenter) {
        this.presenter = secSceneDetailPresenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecSceneDetailPresenter","setDeviceStatus success");
        ALog.d("SecSceneDetailPresenter", "requet:" + JSON.toJSONString(aLinkRequest));
        ALog.d("SecSceneDetailPresenter", "response:" + JSON.toJSONString(aLinkResponse.getResult()));
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecSceneDetailPresenter","setDeviceStatus fail");
        ALog.d("SecSceneDetailPresenter", "requet:" + JSON.toJSONString(aLinkRequest));
        // Only the failure path checks for a null response; in that case it logs the word null
        // instead of the result.
        ALog.d("SecSceneDetailPresenter", "response:" + (aLinkResponse == null ? "null" : JSON.toJSONString(aLinkResponse.getResult())));
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
